/*
 * Remote-config binding 11: copies max_profile_photos into preferences.
 */
package helper

class EleventhBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "max_profile_photos")
