/*
 * Contract for injecting dependencies into a MatrimonyProfileDetailsActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.MatrimonyProfileDetailsActivity;

public interface ProfileDetailsInjector
{
    void inject( MatrimonyProfileDetailsActivity matrimonyProfileDetailsActivity );
}
