/*
 * Asks the user's state: lists the states from the server, page after page while `next` is set; a pick is
 * stored as `state_id` (Int) and closes the screen.
 */
package lokal.feature.matrimony.ui.activity

import lokal.libraries.common.utils.PrefUtils
import api.ApiCall
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.matrimony.callbacks.AskLocationActivityBase
import di.AppComponent
import get.lokal.matrimony.R
import matrimony.api.MatrimonyRepo

class AskLocationActivity : AskLocationActivityBase() {
    val repo: MatrimonyRepo get() = (generatedComponent() as AppComponent).repo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        requireViewById<TextView>(R.id.title).setText(R.string.ask_location_title)
        loadStates(1)
    }

    private fun loadStates(page: Int) {
        val content = requireViewById<LinearLayout>(R.id.content)
        ApiCall.load(requireViewById<ViewGroup>(R.id.error_container), { repo.apiHolder.coroutineApi().getStatesPage(page) }) { data ->
            for (state in data?.results.orEmpty()) content.addView(TextView(this).apply {
                text = state.name
                setOnClickListener {
                    PrefUtils.putInt(context, state.id ?: 0, "state_id")
                    finish()
                }
            })
            if (data?.next != null) loadStates(page + 1)
        }
    }
}
