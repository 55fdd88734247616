/* Remote-config binding 10: profile_share_text. */
package helper

/**
 * The share text is copied verbatim, since this binding supplies no Gson instance.
 */
class ProfileShareTextBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "profile_share_text")
