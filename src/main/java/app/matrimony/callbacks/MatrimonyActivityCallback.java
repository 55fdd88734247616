/*
 * Function1 callback that serves two hosts, depending on kind. Kind 0 receives a List of purchases
 * for the package listing screen. Any other kind receives a permission result Boolean for the
 * verification screen. The host is cast in each branch, so the kind and the host type must match.
 * Each call returns null.
 */
package app.matrimony.callbacks;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import actions.OptionAction;
import base.BaseActivity;
import get.lokal.matrimony.R;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity;
import lokal.feature.matrimony.ui.activity.MatrimonyVerificationActivity;
import lokal.libraries.common.ui.adapter.BottomSheetOptionItem;
import options.OptionsBottomSheet;

public final class MatrimonyActivityCallback implements Function1 {

    private final int kind;

    private final BaseActivity activity;

    public MatrimonyActivityCallback(BaseActivity host, int kind)
    {
        this.kind = kind;
        this.activity = host;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (kind) {
            case 0:


                MatrimonyPackageListingActivity matrimonyPackageListingActivity = (MatrimonyPackageListingActivity) activity;

                List list = (List) obj;

                // Logs the list size, or the text null when no list arrives, so the log line works
                // in both cases.
                Logger.DEFAULT.log("purchases : %s", list != null ? Integer.valueOf(list.size()) : "null");

                // Null or empty lists are only logged. Purchases reach the purchase handler only
                // when at least one exists.
                if (list != null && !list.isEmpty())
                {
                    matrimonyPackageListingActivity.purchaseHandler.handlePurchases( list);
                }


                return null;
            default:


                MatrimonyVerificationActivity matrimonyVerificationActivity = (MatrimonyVerificationActivity) activity;
                 Boolean isGranted = (Boolean)obj;

                // Unboxing isGranted throws a NullPointerException if a null Boolean arrives.
                if(isGranted)
                {
                    // With no camera on the device, the picker is skipped and the gallery opens
                    // directly. With a camera, the user chooses between camera and gallery in a
                    // bottom sheet.
                    if (!matrimonyVerificationActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
                    {
                        matrimonyVerificationActivity.openGallery();
                    }
                    else
                    {

                        // Each option carries an icon resource, a label string and the
                        // OptionAction it stands for.
                        ArrayList options = new ArrayList();
                        options.add(new BottomSheetOptionItem(R.drawable.ic_option_camera, matrimonyVerificationActivity.getString(R.string.option_camera), OptionAction.OPEN_CAMERA, true));
                        options.add(new BottomSheetOptionItem(R.drawable.ic_option_gallery, matrimonyVerificationActivity.getString(R.string.option_gallery), OptionAction.UPLOAD_FROM_GALLERY, true));

                        FragmentManager fragmentManager = matrimonyVerificationActivity.getSupportFragmentManager();


                        // The sheet is skipped if one with this tag is already in the fragment
                        // manager, so repeated grants do not stack sheets. This checks only
                        // presence, not visibility.
                        Fragment existing = fragmentManager.findFragmentByTag(OptionsBottomSheet.TAG);
                        if (existing == null) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelableArrayList( "options_list", options);
                            bundle2.putString( "title", matrimonyVerificationActivity.getString(R.string.photo_sheet_title));
                            OptionsBottomSheet optionsSheet = new OptionsBottomSheet();
                            optionsSheet.setArguments(bundle2);
                            optionsSheet.show(matrimonyVerificationActivity.getSupportFragmentManager(), OptionsBottomSheet.TAG);
                        }
                    }
                }
                else
                {

                    // Permission denied: a short toast is shown and nothing is opened.
                    Toast.makeText(matrimonyVerificationActivity, matrimonyVerificationActivity.getString(R.string.camera_permission_denied), Toast.LENGTH_SHORT).show();
                }
                return null;
        }
    }
}
