/* A store of saveable values: collectValues() gives each key's current values. */
package saveable

interface ValueStore {
    fun collectValues(): Map<String, List<Any?>>
}
