/* Remote-config binding 16: referral_message. */
package helper

/**
 * Without Gson, the message is stored exactly as remote config returns it.
 */
class ReferralMessageBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "referral_message")
