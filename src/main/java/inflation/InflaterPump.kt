/*
 * The app's view-inflation settings: the interceptors each inflation passes through and two switches;
 * start-up builds one and keeps it in instance.
 */
package inflation

class InflaterPump(val interceptors: List<Any>, val reflectionEnabled: Boolean, val customViewsEnabled: Boolean) {
    class Builder {
        val interceptors = ArrayList<Any>()
        var reflectionEnabled = true
        var customViewsEnabled = true
    }

    companion object {
        @JvmStatic var instance: InflaterPump? = null
    }
}
