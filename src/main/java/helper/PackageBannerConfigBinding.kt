/* Remote-config binding 15: the JSON value package_banner_config. */
package helper

import com.google.gson.Gson

class PackageBannerConfigBinding(gson: Gson, helper: RemoteConfigHelper) : ConfigBinding(helper, "package_banner_config", gson)
