/*
 * Handles the result of a privacy-level update for the selected package screen. Failure and error
 * both hide the progress view and show the same short toast. Success hides it too, adopts the
 * requested level as the selected one, and shows the save button only when that level differs from
 * the saved one.
 */
package app.matrimony.callbacks;

import android.view.View;
import android.widget.Toast;

import api.ApiCallback;
import lokal.feature.matrimony.ui.activity.MatrimonySelectedPackageActivity;

public final class PrivacyUpdateCallback implements ApiCallback {

    public final MatrimonySelectedPackageActivity activity;

    public final int privacyLevel;

    public PrivacyUpdateCallback(MatrimonySelectedPackageActivity matrimonySelectedPackageActivity, int requestedLevel)
    {
        activity = matrimonySelectedPackageActivity;
        privacyLevel = requestedLevel;
    }

    public final void onFailure(String errorMessage)
    {
        activity.binding.progressView.setVisibility(View.GONE);

        Toast.makeText(activity, "Failed To update privacy level", Toast.LENGTH_SHORT).show();
    }

    public final void onError(String errorMessage)
    {
        activity.binding.progressView.setVisibility(View.GONE);

        Toast.makeText(activity, "Failed To update privacy level", Toast.LENGTH_SHORT).show();
    }

    public final void onSuccess(Object obj)
    {
        activity.binding.progressView.setVisibility(View.GONE);

        activity.selectedPrivacyLevel = privacyLevel;

        // Example: saved 1 and requested 2 give VISIBLE. Requested 1 gives GONE, because nothing
        // has changed.
        activity.binding.saveButton.setVisibility(activity.savedPrivacyLevel != privacyLevel ? View.VISIBLE : View.GONE);
    }
}
