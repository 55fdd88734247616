/*
 * Photo verification screen: asks for the camera permission (again on its button) and hands the
 * result to MatrimonyActivityCallback; the photo taken or picked is shown as its preview.
 */
package lokal.feature.matrimony.ui.activity

import actions.OptionAction
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import app.matrimony.callbacks.MatrimonyActivityCallback
import base.BaseActivity
import get.lokal.matrimony.R

class MatrimonyVerificationActivity : BaseActivity() {
    private val permissionResult = MatrimonyActivityCallback(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)
        requireViewById<ImageView>(R.id.photo_preview).setOnClickListener { askCamera() }
        askCamera()
    }

    private fun askCamera() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) permissionResult.invoke(true)
        else requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) permissionResult.invoke(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }

    /** An option picked in the options sheet. */
    fun onOptionPicked(action: OptionAction) = when (action) {
        OptionAction.OPEN_CAMERA -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO)
        OptionAction.UPLOAD_FROM_GALLERY -> openGallery()
    }

    fun openGallery() = startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO)

    @Deprecated("Activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) data?.data?.let { requireViewById<ImageView>(R.id.photo_preview).setImageURI(it) }
    }

    companion object {
        @JvmField val STABILITY = 0
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_PHOTO = 2
    }
}
