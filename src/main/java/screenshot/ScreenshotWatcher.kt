/*
 * Watches the media store's images while started; each change is checked by DeferredActionTask's
 * screenshot branch, which tells the listener about a new screenshot or a missing permission.
 */
package screenshot

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.tasks.DeferredActionTask
import java.lang.ref.WeakReference

class ScreenshotWatcher(context: Context, val listener: Activity?) {
    val contextRef = WeakReference(context)
    private val observer = ContentChangeObserver(this)

    fun start() = contextRef.get()?.contentResolver
        ?.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)

    fun stop() = contextRef.get()?.contentResolver?.unregisterContentObserver(observer)

    /** Not an inner class: it keeps its watcher in a field of its own. */
    class ContentChangeObserver(@JvmField val watcher: ScreenshotWatcher) : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null) DeferredActionTask(11, this, uri).run()
        }
    }
}
