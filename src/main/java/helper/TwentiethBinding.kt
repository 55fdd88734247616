/*
 * Remote-config binding 20: copies verification_required into preferences.
 */
package helper

class TwentiethBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "verification_required")
