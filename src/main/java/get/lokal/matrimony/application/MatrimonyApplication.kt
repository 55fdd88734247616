/*
 * The app's Application: holds the app component, publishes itself to ApplicationHolder and runs the
 * start-up task (AppInitTask kind 13), which uses the token client and the version tracker below.
 */
package get.lokal.matrimony.application

import android.app.Application
import app.ApplicationHolder
import app.tasks.AppInitTask
import buildinfo.AppVersion
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import logging.Logger
import lokal.libraries.common.utils.PrefUtils

open class MatrimonyApplication : Application(), GeneratedComponentManager {
    val component: AppComponent by lazy { AppComponent(this) }
    val commonRetrofitClient by lazy { CommonApiClient(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        ApplicationHolder.application = this
        AppInitTask(this, 13).run()
    }

    fun versionTracker() = VersionTracker()

    /** Both calls store the current version code as current_version, so the next start counts nothing. */
    inner class VersionTracker {
        fun onFreshInstall() = store("fresh install")

        fun onUpgrade() = store("upgrade")

        private fun store(what: String) {
            val code = (AppVersion.currentCode.value as Number).toInt()
            PrefUtils.putInt(this@MatrimonyApplication, code, "current_version")
            Logger.print { "$what : current_version $code" }
        }
    }

    companion object {
        /** The steps of start-up in the order AppInitTask 13 runs them. */
        @JvmField val initOrder = listOf("inflation", "network", "webview", "launch_days", "token_sync", "version")
    }
}
