/* Remote-config binding 4: min_supported_version. */
package helper

/**
 * The version is copied as text; run does no comparison or parsing here.
 */
class MinSupportedVersionBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "min_supported_version")
