/*
 * Wires up the bottom bar of the package listing screen once its ViewStub inflates. It binds the
 * view, stores the binding on the activity, and attaches click handlers. The primary action button
 * goes straight to the activity. The secondary, tertiary and three option buttons each get their
 * own BottomBarClickListener wrapping the same activity.
 */
package app.matrimony.callbacks;

import android.view.View;
import android.view.ViewStub;

import databinding.BottomBarBinding;
import listeners.BottomBarClickListener;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;

public final class BottomBarStubInflateListener implements ViewStub.OnInflateListener {

    public final MatrimonyPackageListingActivity activity;

    public BottomBarStubInflateListener( MatrimonyPackageListingActivity matrimonyPackageListingActivity)
    {
        activity = matrimonyPackageListingActivity;
    }

    public final void onInflate(ViewStub stub, View view)
    {
        BottomBarBinding binding = BottomBarBinding.bind(view);

        // The binding is stored first because the lines below reach the buttons through
        // activity.bottomBarBinding rather than through the local.
        activity.bottomBarBinding = binding;

        binding.actionButton.setOnClickListener(activity);
        activity.bottomBarBinding.secondaryButton.setOnClickListener(new BottomBarClickListener(activity));
        activity.bottomBarBinding.tertiaryButton.setOnClickListener(new BottomBarClickListener(activity));
        activity.bottomBarBinding.optionsLayout.optionOne.setOnClickListener(new BottomBarClickListener(activity));
        activity.bottomBarBinding.optionsLayout.optionTwo.setOnClickListener(new BottomBarClickListener(activity));
        activity.bottomBarBinding.optionsLayout.optionThree.setOnClickListener(new BottomBarClickListener(activity));
    }
}
