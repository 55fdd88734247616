/* Remote-config binding 25: faq_url. */
package helper

class FaqUrlBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "faq_url")
