/*
 * Holds the running Application, set by MatrimonyApplication.onCreate, for code without a Context.
 */
package app

import android.app.Application

object ApplicationHolder {
    @JvmField var application: Application? = null
}
