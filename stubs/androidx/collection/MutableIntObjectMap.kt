// Stand-in for AndroidX Collection's MutableIntObjectMap: an Int-keyed open-addressing map.
/*
 * Slot i has metadata byte i (8 per Long word): below 128 taken, 0x80 empty. With n words of slots the
 * capacity is 8n - 1: byte 8n - 1 is a 0xFF sentinel, and one more all-empty word ends the array.
 */
package androidx.collection

@Suppress("UNCHECKED_CAST")
class MutableIntObjectMap<V> {
    @JvmField var keys = IntArray(0)
    @JvmField var values = arrayOfNulls<Any?>(0)
    @JvmField var metadata = LongArray(0)
    private var size = 0

    init { reset(1) }

    private fun reset(words: Int) {
        keys = IntArray(words * 8)
        values = arrayOfNulls(words * 8)
        metadata = LongArray(words + 1) { -0x7f7f7f7f7f7f7f80L }
        mark(words * 8 - 1, 0xFF)
        size = 0
    }

    private fun capacity() = keys.size - 1

    private fun byteAt(i: Int) = ((metadata[i shr 3] ushr ((i and 7) shl 3)) and 0xFFL).toInt()

    private fun mark(i: Int, b: Int) {
        val shift = (i and 7) shl 3
        metadata[i shr 3] = (metadata[i shr 3] and (0xFFL shl shift).inv()) or (b.toLong() shl shift)
    }

    /** Linear probing: the key's slot, or the empty slot where it would go. */
    private fun find(key: Int): Int {
        var i = ((key * -0x61c88647) ushr 1) % capacity()
        while (byteAt(i) < 128 && keys[i] != key) i = (i + 1) % capacity()
        return i
    }

    operator fun get(key: Int): V? {
        val i = find(key)
        return if (byteAt(i) < 128) values[i] as V? else null
    }

    /** Doubles the slot words once the map would be more than 3/4 full. */
    operator fun set(key: Int, value: V) {
        var i = find(key)
        if (byteAt(i) >= 128) {
            if ((size + 1) * 4 > capacity() * 3) {
                val oldKeys = keys
                val oldValues = values
                val taken = (0 until capacity()).filter { byteAt(it) < 128 }
                reset((metadata.size - 1) * 2)
                for (t in taken) set(oldKeys[t], oldValues[t] as V)
                i = find(key)
            }
            keys[i] = key
            mark(i, key and 0x7F)
            size++
        }
        values[i] = value
    }

    fun clear() = reset(metadata.size - 1)
}
