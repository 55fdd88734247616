/* Remote-config binding 9: terms_url. */
package helper

class TermsUrlBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "terms_url")
