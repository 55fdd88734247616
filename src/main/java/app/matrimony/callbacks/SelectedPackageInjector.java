/*
 * Contract for injecting dependencies into a MatrimonySelectedPackageActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.MatrimonySelectedPackageActivity;

public interface SelectedPackageInjector
{
    void inject( MatrimonySelectedPackageActivity matrimonySelectedPackageActivity );
}
