/* A ValueStore whose values come from providers: each collect asks every provider of a key again. */
package saveable

class ValueStoreImpl(private val providers: Map<String, List<() -> Any?>>) : ValueStore {
    override fun collectValues(): Map<String, List<Any?>> = providers.mapValues { (_, list) -> list.map { it() } }
}
