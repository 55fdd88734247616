/* Remote-config binding 8: privacy_policy_url. */
package helper

/**
 * The URL is copied unchecked into the preference of the same name.
 */
class PrivacyPolicyUrlBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "privacy_policy_url")
