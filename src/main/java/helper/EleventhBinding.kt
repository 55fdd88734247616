/* Remote-config binding 11: max_profile_photos. */
package helper

class EleventhBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "max_profile_photos")
