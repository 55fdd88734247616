/*
 * Remote-config binding 4: copies min_supported_version into preferences.
 */
package helper

class FourthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "min_supported_version")
