/* Remote-config binding 18: photo_upload_max_mb. */
package helper

/**
 * The limit is stored as text; no unit or range check happens in run.
 */
class PhotoUploadMaxMbBinding(helper: RemoteConfigHelper) : ConfigBinding(helper, "photo_upload_max_mb")
