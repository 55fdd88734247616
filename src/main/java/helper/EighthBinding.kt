/* Remote-config binding 8: privacy_policy_url. */
package helper

class EighthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "privacy_policy_url")
