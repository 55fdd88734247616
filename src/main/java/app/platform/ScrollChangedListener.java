/*
 * Forwards each scroll change of the observed view tree to the Compose view's T method, with no
 * arguments.
 */
package app.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final AndroidComposeView view;

    public ScrollChangedListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        view.T();
    }
}
