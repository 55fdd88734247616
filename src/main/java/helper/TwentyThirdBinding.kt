/*
 * Remote-config binding 23: copies app_share_url into preferences.
 */
package helper

class TwentyThirdBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "app_share_url")
