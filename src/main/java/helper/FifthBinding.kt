/*
 * Remote-config binding 5: copies latest_app_version into preferences.
 */
package helper

class FifthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "latest_app_version")
