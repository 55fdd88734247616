/*
 * Returns the helper-tagged prefix for in-app v2-to-v3 port log messages on invocation.
 */
package database

class PortInAppV2ToV3Message(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} portInAppV2ToV3() : "
}
