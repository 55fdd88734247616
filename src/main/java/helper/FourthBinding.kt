/* Remote-config binding 4: min_supported_version. */
package helper

class FourthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "min_supported_version")
