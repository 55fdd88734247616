/*
 * Contract for injecting dependencies into an AskLocationActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.AskLocationActivity;

public interface AskLocationInjector
{
    void inject( AskLocationActivity askLocationActivity );
}
