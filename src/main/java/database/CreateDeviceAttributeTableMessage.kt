/*
 * Lazily builds the helper-tagged log prefix for creating the device attribute table.
 */
package database

class CreateDeviceAttributeTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createDeviceAttributeTable() : "
}
