// Stand-in for AndroidX DialogFragment: once added, shows onCreateView's view in a Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    /** Closes the dialog; closing it in any way removes this fragment from its manager. */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public boolean isVisible() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    void onAdded() {
        dialog = new Dialog(activity);
        View view = onCreateView(activity.getLayoutInflater(), null, null);
        if (view != null) dialog.setContentView(view);
        dialog.setOnDismissListener(d -> manager.remove(this));
        dialog.show();
    }
}
