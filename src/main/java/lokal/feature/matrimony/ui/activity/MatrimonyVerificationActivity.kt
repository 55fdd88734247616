/*
 * Photo verification screen: asks for the camera permission (again on a tap of its photo) and hands the
 * result to MatrimonyActivityCallback; the photo taken or picked is shown as its preview.
 */
package lokal.feature.matrimony.ui.activity

import actions.OptionAction
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import app.matrimony.callbacks.MatrimonyActivityCallback
import base.BaseActivity
import get.lokal.matrimony.R

class MatrimonyVerificationActivity : BaseActivity() {
    private val permissionResult = MatrimonyActivityCallback(this, 1)
    private lateinit var preview: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preview = ImageView(this).apply { setImageResource(R.drawable.photo_placeholder); setOnClickListener { askCamera() } }
        setContentView(preview)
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
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) return
        // The camera returns its photo as the bitmap extra "data"; the gallery returns a content URI.
        data?.data?.let { preview.setImageURI(it) } ?: data?.getParcelableExtra<Bitmap>("data")?.let { preview.setImageBitmap(it) }
    }

    companion object {
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_PHOTO = 2
    }
}
