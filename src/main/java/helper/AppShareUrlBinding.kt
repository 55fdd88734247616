/* Remote-config binding 23: app_share_url. */
package helper

class AppShareUrlBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "app_share_url")
