/* Remote-config binding 10: profile_share_text. */
package helper

class TenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "profile_share_text")
