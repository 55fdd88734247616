/*
 * Runs one network call on the main thread right after construction, reports its outcome through asLiveData()
 * and calls onFetchFailed() when the outcome is an error.
 */
package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

abstract class NetworkBoundResource<T>(appExecutor: AppExecutors?) {
    private val result = MutableLiveData<ApiResponse<T>>()

    init {
        // Posted, so the subclass's own fields are set before createCall() runs.
        (appExecutor?.mainThread() ?: AppExecutors.MAIN).execute { fetch() }
    }

    private fun fetch() {
        val source = createCall()
        source.observeForever(object : Observer<ApiResponse<T>> {
            override fun onChanged(value: ApiResponse<T>) {
                source.removeObserver(this)
                if (value is ApiErrorResponse) onFetchFailed()
                result.setValue(value)
            }
        })
    }

    protected abstract fun createCall(): LiveData<ApiResponse<T>>

    protected open fun onFetchFailed() {}

    fun asLiveData(): LiveData<ApiResponse<T>> = result
}
