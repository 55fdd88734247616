/*
 * Contract for injecting dependencies into a MatrimonyProfilePhotoSelectionActivity instance.
 */
package app.matrimony.callbacks;

import lokal.feature.matrimony.ui.activity.MatrimonyProfilePhotoSelectionActivity;

public interface PhotoSelectionInjector
{
     void inject( MatrimonyProfilePhotoSelectionActivity matrimonyProfilePhotoSelectionActivity );
}
