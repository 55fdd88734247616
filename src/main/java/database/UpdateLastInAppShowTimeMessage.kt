/*
 * Produces the helper-tagged log prefix for updating the last in-app show time.
 */
package database

class UpdateLastInAppShowTimeMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} updateLastInAppShowTime() : "
}
