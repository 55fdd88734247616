/* Values handed to a ViewModel factory, each under a typed key; a plain instance holds none. */
package viewmodel

open class CreationExtras {
    open val map: Map<Key<*>, Any?> = emptyMap()

    interface Key<T>
}
