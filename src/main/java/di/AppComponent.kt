/*
 * The app's component: holds the one repository and experiments manager and hands each screen
 * its dependencies through the injector interfaces the screens cast it to.
 */
package di

import analytics.AnalyticsLogger
import android.app.Application
import app.matrimony.callbacks.*
import dagger.hilt.internal.GeneratedComponent
import lokal.feature.matrimony.ui.activity.*
import matrimony.api.ApiHolder
import matrimony.api.MatrimonyRepo

/**
 * AskLocationInjector adds no inject method, so an ask-location screen gets nothing from here.
 */
class AppComponent(val application: Application) : SelfProfileDetailInjector, SelectedPackageInjector,
    FullScreenImageInjector, HelpAndSupportInjector, PhotoSelectionInjector, ProfileDetailsInjector,
    AskLocationInjector, AdvertiserFeedbackInjector, ExperimentsComponent.ExperimentsEntryPoint, GeneratedComponent {

    /**
     * Built on first use and then shared by every screen injected with it; its ApiHolder takes the
     * application.
     */
    val repo: MatrimonyRepo by lazy { MatrimonyRepo(ApiHolder(application)) }
    val experimentsManager by lazy { ExperimentsManager() }
    val analytics by lazy { AnalyticsLogger(application) }

    /**
     * Returns the same lazy instance the component holds, so entry-point users and screens share
     * one manager.
     */
    override fun experimentsManager() = experimentsManager

    /**
     * Each inject sets only the fields its screen takes: this one the shared repository and
     * analytics, the others one of the two.
     */
    override fun inject(a: MatrimonySelfProfileDetailActivity) { a.repo = repo; a.analytics = analytics }
    override fun inject(a: MatrimonySelectedPackageActivity) { a.repo = repo }
    override fun inject(a: MatrimonyFullScreenImageActivity) { a.analytics = analytics }
    override fun inject(a: HelpAndSupportActivity) { a.repo = repo }
    override fun inject(a: MatrimonyProfilePhotoSelectionActivity) { a.repo = repo }
    override fun inject(a: MatrimonyProfileDetailsActivity) { a.repo = repo }
    override fun inject(a: AdvertiserFeedbackWebViewActivity) { a.analytics = analytics }
}
