/*
 * Reads the enrolled experiments from an app config response and hands them to the experiments
 * manager. It reaches the manager through an entry point obtained via Hilt's EntryPoints.get on
 * the application from ApplicationHolder.
 */
package matrimony.api

import app.ApplicationHolder
import dagger.hilt.EntryPoints
import di.ExperimentsComponent
import lokal.libraries.common.api.datamodels.AppConfigResponse

/**
 * Passes the experiments the app config reports as enrolled on to the experiments manager.
 */
internal object AppConfigExperimentsHandler : (AppConfigResponse) -> Unit {
    override fun invoke(response: AppConfigResponse) {
        // A missing experiments block or enrolled list becomes an empty list, so the manager is
        // still called with an empty list.
        val confirmedExperiments = response.experiments?.enrolled ?: emptyList()
        val application = ApplicationHolder.application
        // With no application held, no entry point is looked up and the whole call does nothing.
        val entryPoint = if (application != null) {
            EntryPoints.get(application, ExperimentsComponent.ExperimentsEntryPoint::class.java)
        } else {
            null
        }
        entryPoint?.experimentsManager()?.setEnrolledExperiments(confirmedExperiments)
    }
}
