/*
 * Remote-config binding 9: copies terms_url into preferences.
 */
package helper

class NinthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "terms_url")
