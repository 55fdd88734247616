/* Remote-config binding 16: referral_message. */
package helper

class SixteenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "referral_message")
