/* Records the app ids whose sync has started. */
package syncstate

import java.util.concurrent.ConcurrentHashMap
import sdk.SdkSession

object SyncState {
    val startedAppIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun markStarted(session: SdkSession) {
        startedAppIds.add(session.meta.appId)
    }
}
