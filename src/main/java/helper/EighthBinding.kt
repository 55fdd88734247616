/*
 * Remote-config binding 8: copies privacy_policy_url into preferences.
 */
package helper

class EighthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "privacy_policy_url")
