/*
 * Publishes the view tree's touch-mode changes as input mode values in the Compose view's input
 * mode state.
 */
package app.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import input.InputMode;
import input.InputModeState;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {

    public final AndroidComposeView view;

    public TouchModeListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void onTouchModeChanged(boolean isInTouchMode) {
        InputModeState state = this.view.E0;
        // Touch mode maps to 1 and non-touch mode to 2; a new InputMode is stored on every call,
        // even if the mode is unchanged.
        int mode = isInTouchMode ? 1 : 2;
        InputMode value = new InputMode(mode);
        state.current.setValue(value);
    }
}
