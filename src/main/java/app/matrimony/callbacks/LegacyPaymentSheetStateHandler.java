/*
 * Handles payment bottom sheet actions for the package listing screen, where the sheet is drawn in
 * a ComposeView. Dismiss removes the view from its parent. Proceed sets the purchase source,
 * starts buying the package given at construction, and removes the view. Other actions do nothing,
 * and invoke returns null.
 */
package app.matrimony.callbacks;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function1;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage;
import payment.SheetAction;

public final class LegacyPaymentSheetStateHandler implements Function1 {

    public final MatrimonyPackageListingActivity activity;

    public final ComposeView composeView;

    public final MatrimonyPackage matrimonyPackage;

    public LegacyPaymentSheetStateHandler(MatrimonyPackageListingActivity matrimonyPackageListingActivity, ComposeView composeView, MatrimonyPackage matrimonyPackage)
    {
        this.activity = matrimonyPackageListingActivity;
        this.composeView = composeView;
        this.matrimonyPackage = matrimonyPackage;
    }

    public final Object invoke(Object obj)
    {
        SheetAction action = (SheetAction) obj;

        // Dismiss and Proceed are singletons, so identity comparison is enough to tell them apart.
        if (action == SheetAction.Dismiss.INSTANCE)
        {
            ViewGroup viewGroup = (ViewGroup) composeView.getParent();

            if (viewGroup != null)
            {
                viewGroup.removeView(composeView);
            }
        }
        else if (action == SheetAction.Proceed.INSTANCE)
        {

            // The source is assigned before startPurchase is called, so the call finds it already
            // set.
            activity.purchaseSource = "no_payment_screen";

            activity.startPurchase( matrimonyPackage);

            // The parent is read again and null-checked, so a view that is already detached is
            // left alone.
            ViewGroup viewGroup = (ViewGroup) composeView.getParent();


            if (viewGroup != null)
            {
                viewGroup.removeView(composeView);
            }
        }

        return null;
    }
}
