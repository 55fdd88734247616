/*
 * Contract for injecting dependencies into a MatrimonyFullScreenImageActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.MatrimonyFullScreenImageActivity;

public interface FullScreenImageInjector
{
    void inject( MatrimonyFullScreenImageActivity matrimonyFullScreenImageActivity );
}
