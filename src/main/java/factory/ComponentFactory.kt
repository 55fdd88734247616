/* Makes arrays of components. */
package factory

interface ComponentFactory {
    fun emptyArray(): Array<Component>
}
