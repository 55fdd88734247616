/*
 * Handles the result of a privacy-level update for the selected package screen. Failure and error
 * both hide the progress view and show the same short toast. Success hides it too, adopts the
 * requested level as the selected one, and shows the save button only when that level differs from
 * the saved one.
 */
package app.matrimony.callbacks;

import android.widget.Toast;

import api.ApiCallback;
import lokal.feature.matrimony.ui.activity.MatrimonySelectedPackageActivity;

public final class PrivacyUpdateCallback implements ApiCallback {

    public final MatrimonySelectedPackageActivity activity;

    public final int privacyLevel;

    public PrivacyUpdateCallback(MatrimonySelectedPackageActivity matrimonySelectedPackageActivity, int i)
    {
        activity = matrimonySelectedPackageActivity;
        privacyLevel = i;
    }

    public final void onFailure(String errorMessage)
    {
        activity.binding.progressView.setVisibility(8);

        Toast.makeText(activity, "Failed To update privacy level", 0).show();
    }

    public final void onError(String errorMessage)
    {
        activity.binding.progressView.setVisibility(8);

        Toast.makeText(activity, "Failed To update privacy level", 0).show();
    }

    public final void onSuccess(Object obj)
    {
        String data = (String) obj;
        activity.binding.progressView.setVisibility(8);

        activity.selectedPrivacyLevel = privacyLevel;

        // Example: saved 1 and requested 2 give 0 (VISIBLE). Requested 1 gives 8 (GONE), because
        // nothing has changed.
        activity.binding.saveButton.setVisibility(activity.savedPrivacyLevel != privacyLevel ? 0 : 8);
    }
}
