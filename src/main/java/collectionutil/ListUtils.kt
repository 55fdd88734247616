/* List helpers: the first item or null, and a read-only copy. */
package collectionutil

object ListUtils {
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}
