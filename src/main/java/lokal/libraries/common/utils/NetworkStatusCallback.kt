/* Publishes CONNECTED when a network becomes available and DISCONNECTED when it is lost. */
package lokal.libraries.common.utils

import android.net.ConnectivityManager
import android.net.Network

class NetworkStatusCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = NetworkObserver.connectionState.update(NetworkState.CONNECTED)

    override fun onLost(network: Network) = NetworkObserver.connectionState.update(NetworkState.DISCONNECTED)
}
