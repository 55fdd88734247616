/*
 * Turns raw event attributes into JSON: a Date becomes its epoch millis, null values are dropped.
 */
package attributes

import java.util.Date
import org.json.JSONObject

object AttributeMapper {
    fun toJson(attributes: Map<String, Any?>): JSONObject {
        val json = JSONObject()
        for ((key, value) in attributes) json.putOpt(key, value?.let { if (it is Date) it.time else JSONObject.wrap(it) })
        return json
    }
}
