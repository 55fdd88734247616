/*
 * Builds a helper-tagged log line ending with the unique id being copied.
 */
package database

class CopyUniqueIdToPreferenceMessage(val helper: DatabaseHelper, val uniqueId: String) : () -> String {
    override fun invoke() = "${helper.tag} copyUniqueIdToPreference() : $uniqueId"
}
