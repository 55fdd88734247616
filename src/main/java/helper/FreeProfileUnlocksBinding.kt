/* Remote-config binding 13: free_profile_unlocks. */
package helper

/**
 * The count is kept as raw text, with no JSON or number check applied.
 */
class FreeProfileUnlocksBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "free_profile_unlocks")
