/* Remote-config binding 26: feedback_prompt_days. */
package helper

class TwentySixthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "feedback_prompt_days")
