/*
 * Builds the tagged log text used when a campaign's in-app v3 payload cannot be generated.
 */
package database

class MigrateGenerationFailedMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() =
        "${helper.tag} portInAppV2ToV3() : Could generate in-appv3 payload. Will not migrate the campaign."
}
