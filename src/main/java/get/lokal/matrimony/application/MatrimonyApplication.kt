/*
 * The app's Application: holds the app component, publishes itself to ApplicationHolder and runs the
 * start-up task (AppInitTask kind 13), which uses the token client and version tracker below. It then has
 * Remote Config fetch and activate its values; once that succeeds, the remote-config sync (AppInitTask of a
 * RemoteConfigHelper) copies them into preferences.
 */
package get.lokal.matrimony.application

import android.app.Application
import app.ApplicationHolder
import app.tasks.AppInitTask
import buildinfo.AppVersion
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import helper.RemoteConfigHelper
import java.io.IOException
import logging.Logger
import lokal.libraries.common.utils.PrefUtils
import matrimony.api.ApiHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

open class MatrimonyApplication : Application(), GeneratedComponentManager<Any> {
    val component: AppComponent by lazy { AppComponent(this) }
    val commonRetrofitClient by lazy { TokenClient() }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        ApplicationHolder.application = this
        AppInitTask(this, 13).run()
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener { if (it.isSuccessful) AppInitTask(RemoteConfigHelper(this), 5).run() }
    }

    fun versionTracker() = VersionTracker()

    /**
     * Both calls store the current version code as current_version, so the next start counts nothing. A fresh
     * install also ends the first launch (first_launch false), so later starts count launch days.
     */
    inner class VersionTracker {
        fun onFreshInstall() = store("fresh install").also { PrefUtils.putBoolean(this@MatrimonyApplication, "first_launch", false) }

        fun onUpgrade() = store("upgrade")

        private fun store(what: String) {
            val code = (AppVersion.currentCode.value as Number).toInt()
            PrefUtils.putInt(this@MatrimonyApplication, code, "current_version")
            Logger.print { "$what : current_version $code" }
        }
    }

    /**
     * Posts the stored push token to api/v1/users/firebase-token/ on OkHttp's thread, authorised by
     * lokal_token; marks is_firebase_token_updated once the server accepts it.
     */
    inner class TokenClient {
        private val client = OkHttpClient()

        fun syncFirebaseToken(source: String) {
            val app = this@MatrimonyApplication
            val body = Gson().toJson(mapOf("firebase_token" to PrefUtils.getString(app, "firebase_token", null), "source" to source))
            val request = Request.Builder().url(ApiHolder.baseUrl(app) + "api/v1/users/firebase-token/")
                .header("Authorization", "Token " + PrefUtils.getString(app, "lokal_token", null))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) = response.use {
                    if (it.isSuccessful) PrefUtils.putBoolean(app, "is_firebase_token_updated", true)
                    Logger.print { "syncFirebaseToken($source) : HTTP ${it.code()}" }
                }

                override fun onFailure(call: Call, e: IOException) = Logger.print(1, e) { "syncFirebaseToken($source) : failed" }
            })
        }
    }
}
