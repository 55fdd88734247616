/*
 * Keeps a cached list of enabled accessibility services on the owner in step with the system's
 * accessibility on/off state, and refreshes it on each change.
 */
package app.platform;

import android.accessibilityservice.AccessibilityServiceInfo;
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
    public final void onAccessibilityStateChanged(boolean enabled) {
        // When accessibility is enabled, the list is queried again with the all-feedback mask, so
        // services of any feedback type are included; when it is disabled, the shared empty list
        // is stored instead of making a query.
        owner.k_3 = enabled
                ? owner.g.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                : NoItemsList.INSTANCE;
    }
}
