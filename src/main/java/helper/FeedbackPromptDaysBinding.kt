/* Remote-config binding 26: feedback_prompt_days. */
package helper

/**
 * No Gson is passed, so run copies the fetched text unparsed into the preference.
 */
class FeedbackPromptDaysBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "feedback_prompt_days")
