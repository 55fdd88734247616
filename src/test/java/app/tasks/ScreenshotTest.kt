/* Screenshots: a media change seen by ScreenshotWatcher runs DeferredActionTask's last branch. */
package app.tasks

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import helper.PermissionSets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import screenshot.ScreenshotActivity
import screenshot.ScreenshotWatcher

@RunWith(RobolectricTestRunner::class)
class ScreenshotTest {
    class ShotActivity : ScreenshotActivity() {
        val heard = ArrayList<String>()
        override fun onScreenshotCaptured(path: String) { heard += path }
        override fun onPermissionMissing() { heard += "missing" }
    }

    /** A media row: its _data column holds the file path. */
    class Row(private val path: String) : BaseCursor() {
        override fun moveToFirst() = true
        override fun getColumnIndex(column: String) = 1
        override fun getString(index: Int) = path
        override fun close() {}
    }

    @Test
    fun mediaChangeReportsScreenshotsOrMissingPermission() {
        val controller = Robolectric.buildActivity(ShotActivity::class.java).setup()
        val activity = controller.get()
        val watcher = ScreenshotWatcher(activity, activity)
        val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        fun change(path: String) {
            shadowOf(activity.contentResolver).setCursor(uri, Row(path))
            activity.contentResolver.notifyChange(uri, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        watcher.start()
        change("/sdcard/Pictures/Screenshots/s1.png")
        shadowOf(activity.application).grantPermissions(*PermissionSets.screenshotPermissions)
        change("/sdcard/Pictures/Screenshots/s2.png")
        change("/sdcard/DCIM/Camera/c.jpg")
        change("/sdcard/DCIM/SCREENSHOTS/s3.png")
        watcher.stop()
        change("/sdcard/Pictures/Screenshots/s4.png")
        watcher.start()
        controller.pause().stop().destroy()
        change("/sdcard/Pictures/Screenshots/s5.png")
        assertEquals(listOf("missing", "/sdcard/Pictures/Screenshots/s2.png", "/sdcard/DCIM/SCREENSHOTS/s3.png"), activity.heard)
    }
}
