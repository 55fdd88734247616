/*
 * Builds the helper-tagged log prefix for the in-app v2-to-v3 port, only when invoked.
 */
package database

class MigrateInAppV2Message(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} portInAppV2ToV3() : "
}
