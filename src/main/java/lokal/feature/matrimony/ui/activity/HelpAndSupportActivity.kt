/* Help and support screen: lists the server's frequently asked questions with their answers. */
package lokal.feature.matrimony.ui.activity

import app.matrimony.callbacks.HelpAndSupportInjector
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import errorstate.ErrorStateHelper
import get.lokal.matrimony.R
import matrimony.api.MatrimonyRepo
import network.ApiSuccessResponse

class HelpAndSupportActivity : BaseActivity() {
    /**
     * It is lateinit and onCreate reads it, so inject must assign it before then or access throws.
     */
    lateinit var repo: MatrimonyRepo

    /**
     * Casts the generated component to HelpAndSupportInjector and passes this activity to it.
     */
    override fun inject() = (generatedComponent() as HelpAndSupportInjector).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        requireViewById<TextView>(R.id.title).setText(R.string.help_title)
        val content = requireViewById<LinearLayout>(R.id.content)
        // Every emission hides the progress view; a non-success response shows the error state and
        // adds nothing.
        repo.apiHolder.liveDataApi().getSupportFaq().observe(this) { r ->
            requireViewById<View>(R.id.progress).visibility = View.GONE
            if (r !is ApiSuccessResponse) return@observe ErrorStateHelper.show(requireViewById<ViewGroup>(R.id.error_container), ErrorStateHelper.ErrorType.ERROR)
            // Each FAQ adds its question view, then its answer view; a null body or null faq list
            // adds none.
            for (faq in r.body?.faqs.orEmpty()) {
                content.addView(TextView(this).apply { text = faq.question })
                content.addView(TextView(this).apply { text = faq.answer })
            }
        }
    }
}
