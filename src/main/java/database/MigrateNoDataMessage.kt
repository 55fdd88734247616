/*
 * Supplies a lazily built, helper-tagged log line reporting nothing to migrate.
 */
package database

class MigrateNoDataMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} portInAppV2ToV3() : No data to migrate"
}
