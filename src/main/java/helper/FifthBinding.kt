/* Remote-config binding 5: latest_app_version. */
package helper

class FifthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "latest_app_version")
