/* Remote-config binding 14: feed_page_size. */
package helper

class FeedPageSizeBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "feed_page_size")
