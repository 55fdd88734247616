/*
 * Bridges the activity's context-available event to InjectingActivityBase.inject, so injection
 * runs as soon as a context exists. It calls inject on every event and relies on inject's own flag
 * to skip repeats.
 */
package app.matrimony.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectionContextListener implements OnContextAvailableListener {

    public final InjectingActivityBase owner;

    public InjectionContextListener( InjectingActivityBase injectingActivityBase)
    {
        owner = injectingActivityBase;
    }

    public final void onContextAvailable( Context context)
    {
        owner.inject();
    }
}
