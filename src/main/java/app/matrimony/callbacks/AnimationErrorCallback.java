/*
 * Lottie failure listener for the package listing screen. When the animation cannot load, it hides
 * the animation view and loads the stored string through ImageLoader into the fallback ImageView
 * instead.
 */
package app.matrimony.callbacks;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;
import lokal.libraries.common.utils.ImageLoader;

public final class AnimationErrorCallback implements LottieListener {

    public final MatrimonyPackageListingActivity activity;

    public final LottieAnimationView animationView;

    public final String message;

    public final ImageView imageView;

    public AnimationErrorCallback(MatrimonyPackageListingActivity matrimonyPackageListingActivity, LottieAnimationView lottieAnimationView, String str, AppCompatImageView appCompatImageView)
    {
        activity = matrimonyPackageListingActivity;
        animationView = lottieAnimationView;
        message = str;
        imageView = appCompatImageView;
    }

    public final void onResult(Object obj)
    {
        // The Throwable is not inspected, so every kind of failure takes the same fallback path.
        Throwable th = (Throwable) obj;
        int i = MatrimonyPackageListingActivity.STABILITY;
        activity.getClass();

        // 8 is View.GONE, so the failed animation takes up no layout space while the image is
        // shown.
        animationView.setVisibility(8);
        ImageLoader.load(activity, message, imageView, 0);
    }
}
