/*
 * Context for the remote-config bindings; runBinding copies one binding's value into preferences.
 */
package helper

import android.content.Context

class RemoteConfigHelper(val context: Context) {
    companion object {
        @JvmStatic fun runBinding(binding: ConfigBinding) = binding.run()
    }
}
