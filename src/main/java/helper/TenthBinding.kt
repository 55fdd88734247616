/*
 * Remote-config binding 10: copies profile_share_text into preferences.
 */
package helper

class TenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "profile_share_text")
