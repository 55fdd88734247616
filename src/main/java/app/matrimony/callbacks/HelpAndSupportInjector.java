/*
 * Contract for injecting dependencies into a HelpAndSupportActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.HelpAndSupportActivity;

public interface HelpAndSupportInjector
{
    void inject( HelpAndSupportActivity helpAndSupportActivity );
}
