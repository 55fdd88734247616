/*
 * Returns the same tag-prefixed unique-id porting label as PortUserAttributeUniqueIdMessage.
 */
package database

class PortUserAttributeUniqueIdAltMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} portUserAttributeUniqueId() : "
}
