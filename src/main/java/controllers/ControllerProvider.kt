/*
 * One controller per SDK session (by app id); start binds it to the app context and marks it started.
 */
package controllers

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import sdk.SdkSession

object ControllerProvider {
    private val controllers = ConcurrentHashMap<String, Controller>()

    fun forInstance(session: SdkSession): Controller = controllers.getOrPut(session.meta.appId) { Controller(session) }

    class Controller(private val session: SdkSession) {
        var context: Context? = null
            private set

        fun start(context: Context) {
            this.context = context.applicationContext
            session.logger.print { "controller started" }
        }
    }
}
