/*
 * Runs a suspend API call on the IO dispatcher; on the main thread a 2xx reply goes to onSuccess (its
 * body unless `result` says otherwise), other codes to onError, an IOException to onFailure.
 */
package api

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import errorstate.ErrorStateHelper
import errorstate.ErrorStateHelper.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

object ApiCall {
    fun <T> enqueue(callback: ApiCallback, result: (Response<T>) -> Any? = { it.body() }, call: suspend () -> Response<T>) {
        val main = Handler(Looper.getMainLooper())
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val r = call()
                main.post { if (r.isSuccessful) callback.onSuccess(result(r)) else callback.onError("HTTP ${r.code()}") }
            } catch (e: IOException) {
                main.post { callback.onFailure(e.toString()) }
            }
        }
    }

    /** Like enqueue; a loaded body goes to onLoaded, a failure or error shows its error state in errorContainer. */
    fun <T> load(errorContainer: ViewGroup, call: suspend () -> Response<T>, onLoaded: (T?) -> Unit) = enqueue(object : ApiCallback {
        override fun onFailure(message: String) = ErrorStateHelper.show(errorContainer, ErrorType.SLOW_CONNECTION)
        override fun onError(message: String) = ErrorStateHelper.show(errorContainer, ErrorType.ERROR)
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(data: Any?) = onLoaded(data as T?)
    }, call = call)
}
