/*
 * Base activity that asks for dependency injection once a context is available, through an
 * InjectionContextListener registered in the constructor. inject runs the generated component
 * once, guarded by the injected flag. It casts this to AdvertiserFeedbackWebViewActivity, so a
 * subclass of any other type fails with a ClassCastException.
 */
package app.matrimony.callbacks;

import base.BaseActivity;
import lokal.feature.matrimony.ui.activity.AdvertiserFeedbackWebViewActivity;

public abstract class InjectingActivityBase extends BaseActivity
{

    public boolean injected = false;

    public InjectingActivityBase()
    {
        super();
        addOnContextAvailableListener( new InjectionContextListener( this ) );
    }

    @Override
    public final void inject()
    {
        if( !injected )
        {
            injected = true;
            ( (AdvertiserFeedbackInjector) generatedComponent() ).inject( (AdvertiserFeedbackWebViewActivity)this );
        }
    }
}
