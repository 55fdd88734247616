/*
 * When the listing screen's button ViewStub inflates, this binds the new layout, stores the
 * binding on the activity, and makes the activity the button's click listener.
 */
package app.matrimony.callbacks;

import android.view.View;
import android.view.ViewStub;

import databinding.ButtonStubBinding;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;

public final class ButtonStubInflateListener implements ViewStub.OnInflateListener
{

    public final MatrimonyPackageListingActivity activity;

    public ButtonStubInflateListener( MatrimonyPackageListingActivity matrimonyPackageListingActivity)
    {
        activity = matrimonyPackageListingActivity;
    }

    public final void onInflate(ViewStub stub, View view)
    {
        // bind works on the inflated view passed in, because the ViewStub has already replaced
        // itself with that view by the time this callback runs.
        ButtonStubBinding binding = ButtonStubBinding.bind(view);

        activity.buttonStubBinding = binding;
        binding.button.setOnClickListener( activity);
    }
}
