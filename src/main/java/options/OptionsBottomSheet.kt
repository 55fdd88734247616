/*
 * Sheet listing the options of its arguments (`options_list`) under `title`; picking an enabled
 * option closes the sheet and hands its action to the verification screen that opened it.
 */
package options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lokal.feature.matrimony.ui.activity.MatrimonyVerificationActivity
import lokal.libraries.common.ui.adapter.BottomSheetOptionItem

/**
 * Builds its whole view in code: a vertical column whose first row is the title, followed by one
 * text row per option in the order the argument list gives them.
 */
class OptionsBottomSheet : DialogFragment() {
    /**
     * Covers the untyped getParcelableArrayList call, which is deprecated on newer API levels.
     */
    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val layout = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(ctx).apply { text = arguments?.getString("title") })
        // If the arguments or the list are missing, orEmpty() gives an empty list, so the sheet
        // shows only the title row.
        for (item in arguments?.getParcelableArrayList<BottomSheetOptionItem>("options_list").orEmpty()) {
            layout.addView(TextView(ctx).apply {
                text = item.label
                // An option without an icon passes 0, which leaves the row with no start drawable.
                setCompoundDrawablesWithIntrinsicBounds(item.icon ?: 0, 0, 0, 0)
                // A disabled row doesn't take clicks, so its action is never delivered.
                isEnabled = item.enabled
                setOnClickListener {
                    // The sheet closes before the action is passed on. The host activity must be a
                    // MatrimonyVerificationActivity, because the cast throws ClassCastException
                    // for any other host.
                    dismiss()
                    (requireActivity() as MatrimonyVerificationActivity).onOptionPicked(item.action)
                }
            })
        }
        return layout
    }

    companion object {
        const val TAG = "OptionsBottomSheet"
    }
}
