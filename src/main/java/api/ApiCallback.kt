/* Result callback of one API call: failure (no reply), error (non-2xx reply) or success with the body. */
package api

interface ApiCallback {
    fun onFailure(message: String)
    fun onError(message: String)
    fun onSuccess(data: Any?)
}
