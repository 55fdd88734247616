/*
 * Remote-config binding 18: copies photo_upload_max_mb into preferences.
 */
package helper

class EighteenthBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "photo_upload_max_mb")
