/* Remote-config binding 11: max_profile_photos. */
package helper

/**
 * Stored unparsed, so a non-numeric remote value reaches the preference as is.
 */
class MaxProfilePhotosBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "max_profile_photos")
