/*
 * Remote-config binding 21: copies razorpay_enabled into preferences.
 */
package helper

class TwentyFirstBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "razorpay_enabled")
