/*
 * Remote-config binding 14: copies feed_page_size into preferences.
 */
package helper

class FourteenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "feed_page_size")
