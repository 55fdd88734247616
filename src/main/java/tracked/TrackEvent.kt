/* An event as tracked: its name and its merged JSON attributes. */
package tracked

import org.json.JSONObject

data class TrackEvent(val name: String, val json: JSONObject)
