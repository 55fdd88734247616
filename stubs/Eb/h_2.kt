// Stand-in for an obfuscated deferred result type, with the Retrofit call adapter (h_2.Factory) that makes it.
/*
 * get() runs the call on first use and keeps its result: the Response for h_2<Response<T>>, else the body
 * (a non-2xx reply throws HttpException). Add with Retrofit.Builder().addCallAdapterFactory(Eb.h_2.Factory()).
 */
package Eb

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class h_2<T>(compute: () -> T) {
    private val value by lazy(compute)

    fun get(): T = value

    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != h_2::class.java) return null
            val inner = getParameterUpperBound(0, returnType as ParameterizedType)
            val wantsResponse = getRawType(inner) == Response::class.java
            val bodyType = if (wantsResponse) getParameterUpperBound(0, inner as ParameterizedType) else inner
            return object : CallAdapter<Any, h_2<Any?>> {
                override fun responseType() = bodyType

                override fun adapt(call: Call<Any>) = h_2<Any?> {
                    val reply = call.execute()
                    when {
                        wantsResponse -> reply
                        reply.isSuccessful -> reply.body()
                        else -> throw HttpException(reply)
                    }
                }
            }
        }
    }
}
