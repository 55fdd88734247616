/*
 * Lazily builds the helper-tagged log prefix for creating the in-app stats table.
 */
package database

class CreateInAppStatsTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createInAppStatsTable() : "
}
