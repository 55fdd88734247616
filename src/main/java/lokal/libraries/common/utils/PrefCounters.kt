/* Counters kept as Ints in the default preferences. */
package lokal.libraries.common.utils

import android.content.Context

object PrefCounters {
    @JvmStatic
    fun increment(ctx: Context, key: String) = PrefUtils.putInt(ctx, PrefUtils.getInt(ctx, 0, key) + 1, key)
}
