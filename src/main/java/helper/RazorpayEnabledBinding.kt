/* Remote-config binding 21: razorpay_enabled. */
package helper

/**
 * The flag is stored as raw text, with no JSON parsing or validation.
 */
class RazorpayEnabledBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "razorpay_enabled")
