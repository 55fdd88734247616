/*
 * Feedback sheet: asks the user to rate the experience from 1 to 5; a pick is logged as the
 * event "csat_rating" with the sheet's arguments (source, classified_uri...) and closes the sheet.
 */
package csat

import analytics.AnalyticsLogger
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import get.lokal.matrimony.R

class CsatFragment(private val host: Activity) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(host).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(host).apply { setText(R.string.csat_title) })
        for (rating in 1..5) layout.addView(Button(host).apply {
            text = rating.toString()
            setOnClickListener {
                val params = Bundle(arguments ?: Bundle()).apply { putInt("rating", rating) }
                AnalyticsLogger(host).logEvent(params, "csat_rating")
                dismiss()
            }
        })
        return layout
    }
}
