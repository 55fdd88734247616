/* Remote-config binding 9: terms_url. */
package helper

class NinthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "terms_url")
