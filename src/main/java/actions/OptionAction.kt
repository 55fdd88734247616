/* What an option of the options sheet does. */
package actions

enum class OptionAction { OPEN_CAMERA, UPLOAD_FROM_GALLERY }
