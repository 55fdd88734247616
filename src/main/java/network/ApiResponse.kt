/* Outcome of one API call as LiveData carries it: a body, an empty reply (204 or no body) or an error message. */
package network

import retrofit2.Response

sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> = ApiErrorResponse(error.message ?: error.toString())

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (!response.isSuccessful) {
                val msg = response.errorBody()?.string()
                return ApiErrorResponse(if (msg.isNullOrEmpty()) "HTTP ${response.code()}" else msg)
            }
            val body = response.body()
            return if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
