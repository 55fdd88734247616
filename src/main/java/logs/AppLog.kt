/* The app's plain log, tagged "AppLog". */
package logs

import logging.Logger

object AppLog {
    @JvmField val tree = Logger("AppLog")
}
