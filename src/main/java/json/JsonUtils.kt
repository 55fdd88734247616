/* Merges JSON objects into a new one; on a clash the earlier object wins. */
package json

import org.json.JSONObject

object JsonUtils {
    fun merge(vararg objects: JSONObject): JSONObject {
        val merged = JSONObject()
        for (json in objects) for (key in json.keys()) if (!merged.has(key)) merged.put(key, json.get(key))
        return merged
    }
}
