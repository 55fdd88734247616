/*
 * Remote-config binding 26: copies feedback_prompt_days into preferences.
 */
package helper

class TwentySixthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "feedback_prompt_days")
