/*
 * Base activity of the ask-location screen: registers an AskLocationContextListener in its
 * constructor, which runs the injection step once, guarded by the injected flag.
 */
package app.matrimony.callbacks;

import base.BaseActivity;

public abstract class AskLocationActivityBase extends BaseActivity
{
    public boolean injected = false;

    public AskLocationActivityBase()
    {
        super();
        addOnContextAvailableListener( new AskLocationContextListener( this ) );
    }
}
