/*
 * Builds the tagged log text for a port aborted because the v3 table is missing.
 */
package database

class PortInAppV2ToV3NoV3TableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() =
        "${helper.tag} portInAppV2ToV3() : InAppV3 table does not exist. Cannot migrate data"
}
