/*
 * Builds the tagged log text for a port aborted because the v2 table is missing.
 */
package database

class PortInAppV2ToV3NoV2TableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() =
        "${helper.tag} portInAppV2ToV3() : InAppV2 table does not exist. Cannot migrate data"
}
