/* Remote-config binding 25: faq_url. */
package helper

class TwentyFifthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "faq_url")
