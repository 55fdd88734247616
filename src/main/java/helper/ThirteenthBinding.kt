/*
 * Remote-config binding 13: copies free_profile_unlocks into preferences.
 */
package helper

class ThirteenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "free_profile_unlocks")
