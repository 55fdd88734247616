/*
 * Reacts to actions from a payment bottom sheet drawn in a ComposeView that is attached to the
 * package listing screen. Dismiss detaches the sheet. Proceed records the purchase source, starts
 * buying the package captured at construction, and then detaches the sheet. Any other action is
 * ignored, and the result is always null.
 */
package app.matrimony.callbacks;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function1;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage;
import payment.SheetAction;

public final class PaymentSheetStateHandler implements Function1 {

    public final MatrimonyPackageListingActivity activity;

    public final ComposeView composeView;

    public final MatrimonyPackage matrimonyPackage;

    public PaymentSheetStateHandler( MatrimonyPackageListingActivity matrimonyPackageListingActivity, ComposeView composeView, MatrimonyPackage matrimonyPackage)
    {
        this.activity = matrimonyPackageListingActivity;
        this.composeView = composeView;
        this.matrimonyPackage = matrimonyPackage;
    }

    public final Object invoke(Object obj)
    {
        SheetAction action = (SheetAction) obj;

        // Actions are compared by identity against the singleton INSTANCE objects, not with
        // equals.
        if (action == SheetAction.Dismiss.INSTANCE)
        {
            // getParent is null once the view is already detached, so a repeated action does not
            // fail.
            ViewGroup viewGroup = (ViewGroup) composeView.getParent();

            if (viewGroup != null)
            {
                viewGroup.removeView(composeView);
            }
        }
        else if (action == SheetAction.Proceed.INSTANCE)
        {
            // purchaseSource is written first, so its value is in place by the time startPurchase
            // is called.
            activity.purchaseSource = "no_payment_screen";
            activity.startPurchase( matrimonyPackage);

            ViewGroup viewGroup = (ViewGroup) composeView.getParent();

            if (viewGroup != null)
            {
                viewGroup.removeView(composeView);
            }
        }

        return null;
    }
}
