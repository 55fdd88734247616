/* One batch of data points, as a JSON object, waiting to be stored. */
package payloads

import org.json.JSONObject

class Payload(val data: JSONObject)
