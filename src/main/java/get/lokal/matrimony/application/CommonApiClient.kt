/*
 * Sends the stored push token to the API server (api/v1/users/firebase-token/) on OkHttp's own
 * thread, authorised by lokal_token; marks is_firebase_token_updated once the server accepts it.
 */
package get.lokal.matrimony.application

import android.content.Context
import com.google.gson.Gson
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

class CommonApiClient(private val context: Context) {
    private val client = OkHttpClient()

    fun syncFirebaseToken(source: String) {
        val body = Gson().toJson(mapOf("firebase_token" to PrefUtils.getString(context, "firebase_token", null), "source" to source))
        val request = Request.Builder()
            .url(ApiHolder.baseUrl(context) + "api/v1/users/firebase-token/")
            .header("Authorization", "Token " + PrefUtils.getString(context, "lokal_token", null))
            .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) PrefUtils.putBoolean(context, "is_firebase_token_updated", true)
                    Logger.print { "syncFirebaseToken($source) : HTTP ${it.code()}" }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                Logger.print(1, e) { "syncFirebaseToken($source) : failed" }
            }
        })
    }
}
