/*
 * Lazily builds the helper-tagged log prefix for creating the in-app v3 table.
 */
package database

class CreateInAppV3TableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createInAppV3Table() : "
}
