/* Remote-config binding 17: the JSON value onboarding_config. */
package helper

import com.google.gson.Gson

class OnboardingConfigBinding(gson: Gson, helper: RemoteConfigHelper) : ConfigBinding(helper, "onboarding_config", gson)
