/*
 * Remote-config binding 25: copies faq_url into preferences.
 */
package helper

class TwentyFifthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "faq_url")
