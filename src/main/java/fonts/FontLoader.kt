/* Font loading callbacks: a Listener receives the typeface once it has loaded. */
package fonts

import android.graphics.Typeface

object FontLoader {
    fun interface Listener {
        fun onFontLoaded(typeface: Typeface)
    }
}
