/* Remote-config binding 5: latest_app_version. */
package helper

/**
 * The version is stored as a string exactly as remote config returns it.
 */
class LatestAppVersionBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "latest_app_version")
