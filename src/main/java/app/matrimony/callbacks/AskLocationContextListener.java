/*
 * Context-available listener that runs the one-time injection step for an AskLocationActivityBase
 * owner. It reads and sets the owner's injected flag, so only the first event enters the block and
 * later events skip it.
 */
package app.matrimony.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import lokal.feature.matrimony.ui.activity.AskLocationActivity;

public final class AskLocationContextListener implements OnContextAvailableListener {

    public final AskLocationActivityBase owner;

    public AskLocationContextListener( AskLocationActivityBase askLocationActivity)
    {
        this.owner = askLocationActivity;
    }

    public final void onContextAvailable( Context context)
    {
        AskLocationActivityBase askLocationActivity = this.owner;

        // The flag is set as soon as the block is entered, so it runs once per activity instance
        // even if a context becomes available again.
        if( !askLocationActivity.injected )
        {
            askLocationActivity.injected = true;
            AskLocationInjector injector = (AskLocationInjector) askLocationActivity.generatedComponent();
            AskLocationActivity screen = (AskLocationActivity) askLocationActivity;
            injector.getClass();
        }
    }
}
