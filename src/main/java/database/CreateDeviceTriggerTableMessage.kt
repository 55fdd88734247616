/*
 * Lazily builds the helper-tagged log prefix for creating the device trigger table.
 */
package database

class CreateDeviceTriggerTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createDeviceTriggerTable() : "
}
