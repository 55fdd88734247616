/* Holds one on/off state; AppInitTask kind 12 switches it on. */
package state

class StateHolder {
    var state = false
        private set

    fun update(value: Boolean) {
        state = value
    }
}
