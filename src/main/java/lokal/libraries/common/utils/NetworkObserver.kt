/*
 * The app-wide connection state (a LiveData, empty until first published) and the connectivity
 * manager and callback that feed it.
 */
package lokal.libraries.common.utils

import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object NetworkObserver {
    @JvmField val connectionState = ConnectionState()
    @JvmField var connectivityManager: ConnectivityManager? = null
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /** Sets the state at once on the main thread, otherwise posts it there. */
    class ConnectionState : MutableLiveData<NetworkState>() {
        fun update(state: NetworkState) {
            if (Looper.myLooper() == Looper.getMainLooper()) value = state else postValue(state)
        }
    }
}
