/* Builds the parameter Bundle of an analytics event. */
package params

import android.os.Bundle

class EventParams {
    val bundle = Bundle()

    fun putStatus(status: String) = apply { bundle.putString("status", status) }
}
