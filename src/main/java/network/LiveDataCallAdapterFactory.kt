/* Lets Retrofit methods return LiveData<ApiResponse<T>>: the call is enqueued when the LiveData gets its first observer. */
package network

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registered in ApiHolder next to another call adapter factory; Retrofit asks each factory in turn
 * for every method's return type.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for non-LiveData return types.
        if (getRawType(returnType) != LiveData::class.java) return null
        // A raw LiveData with no type argument fails this cast.
        val apiType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Anything other than LiveData<ApiResponse<T>> throws IllegalArgumentException when the
        // API interface is created.
        require(getRawType(apiType) == ApiResponse::class.java && apiType is ParameterizedType) { "must be LiveData<ApiResponse<T>>" }
        // For LiveData<ApiResponse<MatrimonyPackage>>, the response type becomes MatrimonyPackage,
        // the body type the Gson converter decodes.
        return Adapter<Any>(getParameterUpperBound(0, apiType))
    }

    private class Adapter<R>(private val type: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {
        override fun responseType() = type

        override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> = object : LiveData<ApiResponse<R>>() {
            // Kept per LiveData instance, so each call is sent at most once; later observers only
            // get the last posted value.
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // compareAndSet lets only the first activation enqueue; going inactive and active
                // again sends nothing new.
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<R> {
                    // postValue works from whichever thread runs the callback, and create() turns
                    // the reply into success, empty or error.
                    override fun onResponse(call: Call<R>, response: Response<R>) = postValue(ApiResponse.create(response))
                    // A network or conversion failure becomes an ApiErrorResponse with the
                    // throwable's message, or its toString() when there is no message.
                    override fun onFailure(call: Call<R>, t: Throwable) = postValue(ApiResponse.create(t))
                })
            }
        }
    }
}
