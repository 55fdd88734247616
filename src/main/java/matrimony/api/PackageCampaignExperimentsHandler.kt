/*
 * Reads the enrolled experiments from a package campaign and hands them to the experiments
 * manager. It reaches the manager through an entry point obtained via Hilt's EntryPoints.get on
 * the held application.
 */
package matrimony.api

import app.ApplicationHolder
import dagger.hilt.EntryPoints
import di.ExperimentsComponent
import lokal.feature.matrimony.datamodels.profile.userprofile.PackageCampaign

/**
 * Passes the experiments a package campaign reports as enrolled on to the experiments manager.
 */
internal object PackageCampaignExperimentsHandler : (PackageCampaign) -> Unit {
    override fun invoke(data: PackageCampaign) {
        // A missing experiments block or enrolled list becomes an empty list before it is
        // forwarded.
        val confirmedExperiments = data.experiments?.enrolled ?: emptyList()
        val application = ApplicationHolder.application
        // With no application held, no entry point is looked up and nothing is set.
        val entryPoint = if (application != null) {
            EntryPoints.get(application, ExperimentsComponent.ExperimentsEntryPoint::class.java)
        } else {
            null
        }
        entryPoint?.experimentsManager()?.setEnrolledExperiments(confirmedExperiments)
    }
}
