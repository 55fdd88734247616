/*
 * Remote-config binding 17: copies the JSON value onboarding_config into preferences.
 */
package helper

import com.google.gson.Gson

class SeventeenthBinding(gson: Gson, helper: RemoteConfigHelper) : ConfigBinding(helper, "onboarding_config", gson)
