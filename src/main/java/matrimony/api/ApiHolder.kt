/*
 * Builds the Retrofit MatrimonyApi once, on first use, against the base URL in the `api_base_url` preference
 * (DEFAULT_BASE_URL when unset). The coroutine, LiveData and payment APIs are that one instance.
 */
package matrimony.api

import lokal.libraries.common.utils.PrefUtils
import android.content.Context
import network.LiveDataCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiHolder(context: Context) {
    private val appContext = context.applicationContext ?: context

    private val api: MatrimonyApi by lazy {
        Retrofit.Builder().baseUrl(baseUrl(appContext))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(Eb.h_2.Factory())
            .build().create(MatrimonyApi::class.java)
    }

    fun coroutineApi(): MatrimonyApi = api
    fun liveDataApi(): MatrimonyApi = api
    fun paymentApi(): MatrimonyApi = api

    companion object {
        const val DEFAULT_BASE_URL = "https://api.matrimony.invalid/"

        @JvmStatic
        fun baseUrl(context: Context): String =
            PrefUtils.getString(context, "api_base_url", null) ?: DEFAULT_BASE_URL
    }
}
