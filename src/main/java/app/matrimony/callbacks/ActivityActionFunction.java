/*
 * One Function1 callback serves two screens, and the constructor's kind picks the branch. Kind 0
 * treats the argument as a PurchaseEvent for a MatrimonyPackageListingActivity host. Any other
 * kind treats it as an Integer action code for a MatrimonySelfProfileDetailActivity host. The host
 * is cast on every call, so the kind and the host type must agree or a ClassCastException follows.
 * invoke always returns null.
 */
package app.matrimony.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseActivity;
import config.Constants;
import csat.CsatFragment;
import kotlin.jvm.functions.Function1;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;
import lokal.feature.matrimony.ui.activity.MatrimonySelfProfileDetailActivity;
import navigation.IntentLauncher;
import navigation.MatrimonyNavigator;
import payment.PurchaseEvent;

public final class ActivityActionFunction implements Function1 {

    private final BaseActivity activity;

    private final int kind;

    public ActivityActionFunction(BaseActivity host, int kind)
    {
        this.kind = kind;
        this.activity = host;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:

                MatrimonyPackageListingActivity listingActivity = (MatrimonyPackageListingActivity) activity;
                PurchaseEvent paymentState = (PurchaseEvent) obj;

                // Only a completed purchase is acted on; any other PurchaseEvent leaves the screen
                // as it is. On Done the pending flag is cleared first, then home is opened and
                // finish removes this listing screen.
                if(paymentState == PurchaseEvent.Done.INSTANCE) {

                    listingActivity.pendingPurchase = Boolean.FALSE;
                    MatrimonyNavigator.openMatrimonyHome(listingActivity);
                    listingActivity.finish();
                }
                return null;
            default:
                MatrimonySelfProfileDetailActivity selfProfileDetailActivity = (MatrimonySelfProfileDetailActivity) activity;
                Integer actionCode = (Integer) obj;

                // Codes 0, 1 and 2 each have a branch, and any other code does nothing. Unboxing
                // actionCode throws a NullPointerException if the argument is null.
                switch (actionCode)
                {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("classified_uri", Constants.CLASSIFIED_URI);

                        bundle.putBoolean("from_activity", true );
                        bundle.putString("source", "matrimony_profile_detail_screen");
                        bundle.putInt("source_bottom_sheet", 70);
                        // The tag lookup stops a second feedback sheet from being stacked on one
                        // that is already visible. A fragment that is found but not visible still
                        // gets a new sheet.
                        Fragment existing = selfProfileDetailActivity.getSupportFragmentManager().findFragmentByTag("CsatFragment");

                        if (existing == null || !existing.isVisible()) {
                            CsatFragment csatFragment = new CsatFragment(selfProfileDetailActivity);
                            csatFragment.setArguments(bundle);
                            csatFragment.show(selfProfileDetailActivity.getSupportFragmentManager(), "CsatFragment");
                            break;
                        } else return null;
                    case 1:
                        // Code 1 starts the splash view action, then finishAffinity closes this
                        // activity and the ones below it in the task.
                        IntentLauncher.startAction(selfProfileDetailActivity, "get.lokal.vijayawadamatrimony.splash.action.VIEW");
                        selfProfileDetailActivity.finishAffinity();
                        break;

                    case 2:
                        // Code 2 hands control to the screen's own secondary action.
                        selfProfileDetailActivity.handleSecondaryAction();
                }
                return null;
        }
    }
}
