/*
 * What the app registers for its SDK sessions: a sync job per app id and extra event attributes.
 * defaultAttributes are the logged-in user's (user_id) when there is one.
 */
package registry

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import lokal.libraries.common.utils.PrefUtils
import org.json.JSONObject
import sync.SyncHandler

object ModuleRegistry {
    val jobsByAppId = ConcurrentHashMap<String, SyncHandler>()
    val extras = ConcurrentHashMap<String, Any>()

    fun defaultAttributes(context: Context) =
        JSONObject().putOpt("user_id", PrefUtils.getString(context, "user_id", null))

    fun extraAttributes(context: Context) = JSONObject(extras)
}
