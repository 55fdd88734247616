/* Creation extras that start as a copy of others and take more values through map. */
package viewmodel

class MutableCreationExtras(extras: CreationExtras) : CreationExtras() {
    override val map: MutableMap<Key<*>, Any?> = LinkedHashMap(extras.map)
}
