/*
 * Dialog with the payment questions and their answers, loaded from the support FAQ endpoint. The
 * self profile in argument matrimony_profile_extra goes with the screen-view event.
 */
package queries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import analytics.AnalyticsLogger
import androidx.fragment.app.DialogFragment
import base.BaseActivity
import di.AppComponent
import get.lokal.matrimony.R
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import network.ApiSuccessResponse
import tracking.ProfileAnalytics

class PaymentQueriesFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as BaseActivity
        val view = inflater.inflate(R.layout.fragment_payment_queries, container, false) as LinearLayout
        view.requireViewById<TextView>(R.id.queries_title).setText(R.string.pkg_option_queries)
        val profile = arguments?.getParcelable<MatrimonySelfProfile>("matrimony_profile_extra")
        AnalyticsLogger(activity).logScreenView(profile?.let { ProfileAnalytics.profileParams(activity, it) }, "payment_queries")
        (activity.generatedComponent() as AppComponent).repo.apiHolder.liveDataApi().getSupportFaq().observe(activity) { reply ->
            (reply as? ApiSuccessResponse)?.body?.faqs?.forEach { faq ->
                view.addView(TextView(activity).apply { text = "${faq.question}\n${faq.answer}" })
            }
        }
        return view
    }
}
