/* Saved-state registry types: a provider hands over its state as a Bundle. */
package registry

import android.os.Bundle

interface StateRegistry {
    fun interface StateProvider {
        fun toBundle(): Bundle
    }
}
