/*
 * Reads and writes the app's default SharedPreferences. The Int pair takes the value before the key.
 */
package lokal.libraries.common.utils

import android.content.Context
import android.preference.PreferenceManager

/**
 * Every call reads the default preferences again instead of caching them; each put uses apply(),
 * which changes memory at once and writes to disk in the background.
 */
object PrefUtils {
    private fun prefs(ctx: Context) = PreferenceManager.getDefaultSharedPreferences(ctx)

    @JvmStatic fun getBoolean(ctx: Context, key: String, def: Boolean) = prefs(ctx).getBoolean(key, def)

    @JvmStatic fun putBoolean(ctx: Context, key: String, v: Boolean) = prefs(ctx).edit().putBoolean(key, v).apply()

    @JvmStatic fun getLong(ctx: Context, key: String, def: Long) = prefs(ctx).getLong(key, def)

    @JvmStatic fun putLong(ctx: Context, key: String, v: Long) = prefs(ctx).edit().putLong(key, v).apply()

    /**
     * The value-before-key order differs from the Boolean, Long and String helpers; for example,
     * PrefCounters with 4 stored writes 5, and with nothing stored writes 1.
     */
    @JvmStatic fun getInt(ctx: Context, def: Int, key: String) = prefs(ctx).getInt(key, def)

    @JvmStatic fun putInt(ctx: Context, v: Int, key: String) = prefs(ctx).edit().putInt(key, v).apply()

    /**
     * Returns def only when the key is absent.
     */
    @JvmStatic fun getString(ctx: Context, key: String, def: String?): String? = prefs(ctx).getString(key, def)

    @JvmStatic fun putString(ctx: Context, key: String, v: String?) = prefs(ctx).edit().putString(key, v).apply()
}
