/* An event the app raised: its name and its raw attribute values. */
package sdk

class EventRecord(val name: String, val attributes: Map<String, Any?>)
