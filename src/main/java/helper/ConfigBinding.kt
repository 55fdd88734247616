/*
 * Copies the remote-config value of one key into the preference of the same name. Given Gson, the
 * value is read as JSON (of type, or any JSON) and stored re-serialised; an empty or malformed value
 * keeps the stored one. Example: "[ \"upi\",\"card\" ]" is stored as ["upi","card"].
 */
package helper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import logging.Logger
import lokal.libraries.common.utils.PrefUtils

abstract class ConfigBinding(
    private val helper: RemoteConfigHelper,
    private val key: String,
    private val gson: Gson? = null,
    private val type: Type = JsonElement::class.java
) {
    fun run() {
        var value = FirebaseRemoteConfig.getInstance().getString(key)
        if (gson != null) {
            try {
                value = gson.toJson(gson.fromJson<Any>(value, type) ?: return)
            } catch (e: JsonParseException) {
                Logger.print(1, e) { "remote config $key : not JSON" }
                return
            }
        }
        PrefUtils.putString(helper.context, key, value)
    }
}
