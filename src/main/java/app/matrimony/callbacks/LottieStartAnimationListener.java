/*
 * Animator listener that swaps a placeholder image for its Lottie animation the moment the
 * animation starts. The animation view becomes visible, and the image is set to GONE, so it no
 * longer takes up layout space.
 */
package app.matrimony.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStartAnimationListener extends AnimatorListenerAdapter
{

    public final LottieAnimationView animationView;

    public final ImageView imageView;

    public LottieStartAnimationListener( LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView)
    {
        animationView = lottieAnimationView;
        imageView = appCompatImageView;
    }

    public final void onAnimationStart( Animator animator)
    {
        super.onAnimationStart( animator);

        animationView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }
}
