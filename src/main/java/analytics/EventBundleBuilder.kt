/* Builds the parameter Bundle of one analytics event. */
package analytics

import android.os.Bundle

class EventBundleBuilder {
    @JvmField val bundle = Bundle()

    /** Copies every entry of params; a null params adds nothing. */
    fun addAll(params: Bundle?) = apply { params?.let { bundle.putAll(it) } }

    fun setButtonName(name: String) = apply { bundle.putString("button_name", name) }
}
