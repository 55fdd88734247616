/* A shared empty list. */
package collections

/**
 * Lists nothing, so size is always 0 and no index exists.
 */
object NoItemsList : AbstractList<Nothing>() {
    override val size get() = 0

    /**
     * Every index is out of range because the size is always 0, so any call throws.
     */
    override fun get(index: Int): Nothing = throw IndexOutOfBoundsException("Empty list has no index $index")
}
