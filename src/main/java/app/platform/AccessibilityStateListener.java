package app.platform;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.c_2;

import collections.NoItemsList;

public final class AccessibilityStateListener
        implements AccessibilityManager.AccessibilityStateChangeListener {

    public final c_2 owner;

    public AccessibilityStateListener(c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean sig) {
        c_2 o = this.owner;
        o.k_3 = sig ? o.g.getEnabledAccessibilityServiceList(-1) : NoItemsList.INSTANCE;
    }
}
