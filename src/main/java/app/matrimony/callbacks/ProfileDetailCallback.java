/*
 * Handles the self-profile fetch for the self profile detail screen. Failures and errors both set
 * load state 2002, hide loading, show an error state in the error container and record a tracking
 * event. They differ only in the error type and the labels. Success sets state 2000. It then
 * either closes the screen with a toast when no usable profile came back, or stores the first
 * profile, logs the screen view, and binds and sets up the views.
 */
package app.matrimony.callbacks;

import java.util.List;

import api.ApiCallback;
import errorstate.ErrorStateHelper;
import get.lokal.matrimony.R;
import helpers.MatrimonyHelper;
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile;
import lokal.feature.matrimony.ui.activity.MatrimonySelfProfileDetailActivity;
import toast.ToastHelper;
import tracking.ProfileAnalytics;

public final class ProfileDetailCallback implements ApiCallback {

    public final MatrimonySelfProfileDetailActivity activity;

    public ProfileDetailCallback(MatrimonySelfProfileDetailActivity matrimonySelfProfileDetailActivity)
    {
        this.activity = matrimonySelfProfileDetailActivity;
    }

    public final void onFailure( String failureMessage)
    {

        activity.setLoadState( 2002);
        activity.hideLoading();
        ErrorStateHelper.show(activity.binding.errorContainer, ErrorStateHelper.ErrorType.SLOW_CONNECTION);

        activity.trackProfileLoad("slow_connection", "failure", failureMessage);
    }

    public final void onError( String message)
    {

        activity.setLoadState(2002);
        activity.hideLoading();
        ErrorStateHelper.show(activity.binding.errorContainer, ErrorStateHelper.ErrorType.ERROR);

        activity.trackProfileLoad("error", "failure", message);
    }

    @Override
    public final void onSuccess( Object fetchedData)
    {
        List list = (List) fetchedData;
        activity.setLoadState(2000);

        // The list is unusable when it is null, empty, or its first profile has a null profile id.
        // Short-circuit order keeps firstProfile from being called on a null or empty list.
        if (list == null || list.isEmpty() || MatrimonyHelper.firstProfile(list).getProfileId() == null)
        {

            ToastHelper.showToast(activity, activity.getString(R.string.profile_not_found));
            activity.finish();
        }
        else
        {

            MatrimonySelfProfile profile = MatrimonyHelper.firstProfile(list);

            // The profile is stored on the activity before the logging and binding calls below use
            // it.
            activity.selfProfile = profile;

            activity.analytics.logScreenView(ProfileAnalytics.selfProfileParams(activity, profile), "viewed_screen_self_profile");
            activity.bindProfile();
            activity.setupViews();
        }
    }
}
