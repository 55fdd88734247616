/*
 * Produces the helper-tagged log prefix for the version 9 database upgrade step.
 */
package database

class UpgradeToVersion9Message(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} upgradeToVersion9() : "
}
