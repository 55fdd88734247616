/*
 * One LiveData Observer is reused for three unrelated targets, chosen by kind. Kind 0 launches
 * billing for a MatrimonyPackageListingActivity. Kind 1 dispatches ActionEvent strings for a
 * MatrimonyPackageListingActivityOld. Any other kind receives a NetworkState for a
 * ConnectionHandler. The target is cast according to kind, so the kind and the target type must
 * agree. For kind 1 the action string is first mapped to an index, and a second switch then runs
 * the matching handler.
 */
package app.matrimony.callbacks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import analytics.EventBundleBuilder;
import billing.BillingItem;
import connectivity.ConnectionHandler;
import databinding.BottomBarBinding;
import events.ActionEvent;
import helpers.MatrimonyHelper;
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivityOld;
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage;
import lokal.libraries.common.utils.NetworkState;
import navigation.IntentLauncher;
import navigation.MatrimonyNavigator;
import queries.PaymentQueriesFragment;
import tracking.ProfileAnalytics;

public final class MatrimonyLiveDataObserver implements Observer {

    /**
     * Held as Object because its real type depends on kind; each branch casts it.
     */
    private final Object target;

    private final int kind;

    public MatrimonyLiveDataObserver (Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
    /**
     * The value's type follows kind in the same way as target: BillingItem, ActionEvent or
     * NetworkState.
     */
    public final void onChanged (Object value){
        switch (kind) {
            case 0:

                MatrimonyPackageListingActivity matrimonyPackageListingActivity = (MatrimonyPackageListingActivity) target;
                BillingItem billingItem = (BillingItem) value;
                // A null BillingItem launches nothing. purchaseLaunched is set before
                // launchPurchaseFlow, so the flag is already true while the billing flow runs.
                if(billingItem != null){
                matrimonyPackageListingActivity.purchaseLaunched = true;

                matrimonyPackageListingActivity.billingManager.launchPurchaseFlow( matrimonyPackageListingActivity, billingItem);
                }

                return;
            case 1:

                MatrimonyPackageListingActivityOld matrimonyPackageListingActivityOld = (MatrimonyPackageListingActivityOld) target;
                ActionEvent action = (ActionEvent) value;
                if(action != null) {

                    String actionName = action.action;
                    // A null event or a null action string ends the call with no effect.
                    if (actionName != null) {
                        int actionIndex;
                        // A string switch matches with equals, so matching is exact and
                        // case-sensitive. Unknown strings map to -1, which no case below handles.
                        switch (actionName) {
                            case "action_buy_matrimony_package":
                                actionIndex = 0;
                                break;
                            case "action_go_back":
                                actionIndex = 1;
                                break;
                            case "action_open_payment_queries_from_dialog":
                                actionIndex = 2;
                                break;
                            case "action_payment_success_with_validation_failed":
                                actionIndex = 3;
                                break;
                            case "action_open_matrimony_home_clear_top":
                                actionIndex = 4;
                                break;
                            case "action_open_whatsapp_help_from_dialog":
                                actionIndex = 5;
                                break;
                            default:
                                actionIndex = -1;
                                break;
                        }


                        switch (actionIndex) {
                            case 0:
                                // Only a MatrimonyPackage payload triggers buying; any other data
                                // is ignored.
                                if (action.data instanceof MatrimonyPackage) {

                                    BottomBarBinding bottomBar = matrimonyPackageListingActivityOld.bottomBarBinding;
                                    // The flag passed to onBuyPackage says whether the options
                                    // layout inside the bottom bar is visible. A bottom bar that
                                    // was never inflated has a null binding and counts as not
                                    // visible.
                                    if (bottomBar != null && bottomBar.optionsLayout.root.getVisibility() == View.VISIBLE) {

                                        matrimonyPackageListingActivityOld.onBuyPackage(true);
                                    } else {

                                        matrimonyPackageListingActivityOld.onBuyPackage(false);
                                    }
                                    return;
                                }
                                return;
                            case 1:
                                // Marks the help section as used, then performs a normal back
                                // press.
                                matrimonyPackageListingActivityOld.matrimonyState.setHelpSectionUsed(true);
                                matrimonyPackageListingActivityOld.onBackPressed();
                                return;
                            case 2:
                                EventBundleBuilder eventBuilder = new EventBundleBuilder();

                                MatrimonySelfProfile matrimonySelfProfile = matrimonyPackageListingActivityOld.selfProfile;

                                Bundle params;
                                // Without a self profile, params stays null but is still passed to
                                // addAll. The event is logged either way, with the button name
                                // query.
                                if (matrimonySelfProfile != null) {
                                    params = ProfileAnalytics.profileParams(matrimonyPackageListingActivityOld, matrimonySelfProfile);
                                } else {
                                    params = null;
                                }

                                eventBuilder.addAll(params);
                                eventBuilder.setButtonName("query");

                                matrimonyPackageListingActivityOld.getAnalyticsLogger().logEvent(eventBuilder.bundle, "tap_dialog_button");
                                // The queries fragment opens only when a self profile exists,
                                // because that profile is passed in its arguments.
                                if (matrimonyPackageListingActivityOld.selfProfile != null) {

                                    matrimonyPackageListingActivityOld.matrimonyState.setQueryOpenSource("tap_back");
                                    FragmentManager fragmentManager = matrimonyPackageListingActivityOld.getSupportFragmentManager();

                                    Fragment fragment = fragmentManager.findFragmentByTag(PaymentQueriesFragment.class.getSimpleName());

                                    // The tag lookup keeps a second PaymentQueriesFragment from
                                    // being added while one exists. The fragment is added with a
                                    // tag and no container. commitAllowingStateLoss lets the
                                    // commit go through even after the activity state has been
                                    // saved.
                                    if (fragment == null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("matrimony_profile_extra", matrimonyPackageListingActivityOld.selfProfile);

                                        fragment = new PaymentQueriesFragment();
                                        fragment.setArguments(bundle);
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.add(fragment, PaymentQueriesFragment.class.getSimpleName());
                                        transaction.commitAllowingStateLoss();
                                    }
                                }
                                return;
                            case 3:
                                // A missing preferences object or a missing contact_us_number key
                                // both fall back to an empty string, so openContactNumber never
                                // receives null.
                                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(matrimonyPackageListingActivityOld);
                                String contactNumber = null;
                                if (defaultSharedPreferences != null) {
                                    contactNumber = defaultSharedPreferences.getString("contact_us_number", "");
                                }
                                IntentLauncher.openContactNumber(matrimonyPackageListingActivityOld, contactNumber != null ? contactNumber : "");
                                return;
                            case 4:
                                // Like case 0, opening home needs a MatrimonyPackage payload;
                                // without one nothing happens.
                                if (action.data instanceof MatrimonyPackage) {
                                    MatrimonyNavigator.openMatrimonyHome(matrimonyPackageListingActivityOld);
                                    matrimonyPackageListingActivityOld.finish();
                                }
                                return;
                            case 5:
                                // Follows the same analytics pattern as case 2, but with the
                                // button name contact_us. It then marks help as used and opens
                                // WhatsApp with the helper's contact.
                                EventBundleBuilder contactBuilder = new EventBundleBuilder();
                                MatrimonySelfProfile matrimonySelfProfile2 = matrimonyPackageListingActivityOld.selfProfile;
                                Bundle profileParams = null;
                                if (matrimonySelfProfile2 != null) {
                                    profileParams = ProfileAnalytics.profileParams(matrimonyPackageListingActivityOld, matrimonySelfProfile2);
                                }
                                contactBuilder.addAll(profileParams);
                                contactBuilder.setButtonName("contact_us");

                                matrimonyPackageListingActivityOld.getAnalyticsLogger().logEvent(contactBuilder.bundle, "tap_dialog_button");
                                matrimonyPackageListingActivityOld.matrimonyState.setHelpSectionUsed(true);
                                IntentLauncher.openWhatsApp(matrimonyPackageListingActivityOld, MatrimonyHelper.getHelpContact(matrimonyPackageListingActivityOld));
                                return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }

        
        // Every kind other than 0 and 1 reaches this point and treats target as a
        // ConnectionHandler and the value as a NetworkState.
        ConnectionHandler handler = (ConnectionHandler) target;
        NetworkState state = (NetworkState) value;

        handler.getClass();
        if (state != null && !state.equals(NetworkState.IDEAL)) {
            state.equals(NetworkState.CONNECTED);
        }
    }

}
