/*
 * Evaluates the app's events for one scope: while the scope is active their attributes are stored,
 * otherwise the raw event is queued; the repository keeps both in the database.
 */
package evaluation

import android.content.ContentValues
import android.content.Context
import attributes.AttributeMapper
import database.BaseDao
import database.DatabaseHelper
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import sdk.EventRecord
import sdk.SdkSession
import tracked.TrackEvent

class EventEvaluator(val context: Context, val sdkSession: SdkSession, val repository: Repository, val scope: String) {
    val lock = Any()

    /** The event's own values of the attributes that were tracked. */
    fun collectFromEvent(event: EventRecord, tracked: TrackEvent) = event.attributes.filterKeys { tracked.json.has(it) }

    fun collectFromTracked(tracked: TrackEvent) = tracked.json.keys().asSequence().associateWith { tracked.json.get(it) }

    /** Attributes go to the attribute cache (scope, name, value), queued events to the batch data table. */
    class Repository(private val dao: BaseDao) {
        val activeScopes: MutableSet<String> = ConcurrentHashMap.newKeySet()

        fun isActive(scope: String) = scope in activeScopes

        fun store(scope: String, attributes: Map<Any?, Any?>) = attributes.forEach { (name, value) ->
            dao.insert(DatabaseHelper.ATTRIBUTE_CACHE, ContentValues().apply {
                put("scope", scope)
                put("name", name.toString())
                put("value", value.toString())
            })
        }

        fun queue(scope: String, event: EventRecord) {
            val json = JSONObject().put("scope", scope).put("event", event.name).put("attributes", AttributeMapper.toJson(event.attributes))
            dao.insert(DatabaseHelper.BATCH_DATA, ContentValues().apply { put("batch_data", json.toString()) })
        }
    }
}
