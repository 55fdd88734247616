/* Follows the network state for a screen: observes NetworkObserver.connectionState while the screen lives. */
package connectivity

import androidx.lifecycle.LifecycleOwner
import app.matrimony.callbacks.MatrimonyLiveDataObserver
import lokal.libraries.common.utils.NetworkObserver

class ConnectionHandler(owner: LifecycleOwner) {
    init {
        NetworkObserver.connectionState.observe(owner, MatrimonyLiveDataObserver(this, 2))
    }
}
