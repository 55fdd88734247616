// Stand-in for Lottie LottieAnimationView: an image view playing an animation loaded from a URL.
/*
 * setAnimationFromUrl fetches the URL off the main thread. A 2xx reply with a non-empty body starts a
 * short animation (listeners get onAnimationStart); anything else reaches the failure listener.
 */
package com.airbnb.lottie

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var failureListener: LottieListener<Throwable>? = null
    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300)

    fun setFailureListener(listener: LottieListener<Throwable>?) {
        failureListener = listener
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) = animator.addListener(listener)

    fun setAnimationFromUrl(url: String?) {
        thread {
            val failure = try {
                val request = Request.Builder().url(requireNotNull(url) { "no animation url" }).build()
                OkHttpClient().newCall(request).execute().use { reply ->
                    val body = reply.body()?.string().orEmpty()
                    if (!reply.isSuccessful || body.isEmpty()) IOException("animation not loaded: HTTP ${reply.code()}") else null
                }
            } catch (e: Exception) {
                e
            }
            Handler(Looper.getMainLooper()).post {
                if (failure == null) animator.start() else failureListener?.onResult(failure)
            }
        }
    }
}
