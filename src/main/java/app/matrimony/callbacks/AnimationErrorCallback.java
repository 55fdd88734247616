/*
 * Lottie failure listener for the package listing screen. When the animation cannot load, it hides
 * the animation view and loads the fallback image URL through ImageLoader into the ImageView
 * instead.
 */
package app.matrimony.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;
import lokal.libraries.common.utils.ImageLoader;

public final class AnimationErrorCallback implements LottieListener {

    public final MatrimonyPackageListingActivity activity;

    public final LottieAnimationView animationView;

    public final String fallbackImageUrl;

    public final ImageView imageView;

    public AnimationErrorCallback(MatrimonyPackageListingActivity matrimonyPackageListingActivity, LottieAnimationView lottieAnimationView, String imageUrl, AppCompatImageView appCompatImageView)
    {
        activity = matrimonyPackageListingActivity;
        animationView = lottieAnimationView;
        fallbackImageUrl = imageUrl;
        imageView = appCompatImageView;
    }

    public final void onResult(Object obj)
    {
        // The Throwable is not inspected, so every kind of failure takes the same fallback path.
        // GONE keeps the failed animation from taking up layout space while the image is shown.
        animationView.setVisibility(View.GONE);
        ImageLoader.load(activity, fallbackImageUrl, imageView, 0);
    }
}
