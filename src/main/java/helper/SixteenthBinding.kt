/*
 * Remote-config binding 16: copies referral_message into preferences.
 */
package helper

class SixteenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "referral_message")
