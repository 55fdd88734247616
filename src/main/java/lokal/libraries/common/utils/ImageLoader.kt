/*
 * Loads an image URL into an ImageView: OkHttp fetches and decodes it off the main thread, the
 * bitmap is set on the main thread; on failure a non-zero placeholder drawable is shown instead.
 */
package lokal.libraries.common.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request

object ImageLoader {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView, placeholder: Int) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val bitmap = try {
                client.newCall(Request.Builder().url(url!!).build()).execute().use { r ->
                    if (r.isSuccessful) r.body()?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null
                }
            } catch (e: Exception) { null }
            main.post {
                if (bitmap != null) imageView.setImageBitmap(bitmap)
                else if (placeholder != 0) imageView.setImageResource(placeholder)
            }
        }.start()
    }
}
