/*
 * Returns the tag-prefixed log label for porting the user attribute unique id.
 */
package database

class PortUserAttributeUniqueIdMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} portUserAttributeUniqueId() : "
}
