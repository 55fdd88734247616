/* Dialog listing the support FAQ (questions and answers) from the API; logs its view with the self profile argument. */
package queries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import base.BaseActivity
import di.AppComponent
import get.lokal.matrimony.R
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import network.ApiSuccessResponse
import tracking.ProfileAnalytics

class PaymentQueriesFragment : DialogFragment() {
    /**
     * Returns the inflated root as a ViewGroup so that FAQ rows can be added to it later, when the
     * reply arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        // Needs a BaseActivity host whose generated component is an AppComponent, because both
        // casts throw otherwise.
        val activity = requireActivity() as BaseActivity
        val component = activity.generatedComponent() as AppComponent
        val view = inflater.inflate(R.layout.fragment_payment_queries, container, false) as ViewGroup
        // Without this argument, the screen view is still logged, but with null parameters instead
        // of the profile's.
        val profile = arguments?.getParcelable<MatrimonySelfProfile>("matrimony_profile_extra")
        component.analytics.logScreenView(profile?.let { ProfileAnalytics.profileParams(activity, it) }, "payment_queries")
        // Rows are added only for a success reply; an error, a null body or a null list leaves the
        // dialog without FAQs. Each item is one row with the question above the answer, and a null
        // part shows as the text null.
        component.repo.apiHolder.liveDataApi().getSupportFaq().observe(activity) { reply ->
            (reply as? ApiSuccessResponse)?.body?.faqs?.forEach { view.addView(TextView(activity).apply { text = "${it.question}\n${it.answer}" }) }
        }
        return view
    }
}
