/*
 * A condition opened when an audio track has been released; block waits for it (0 waits forever).
 */
package media

import android.os.ConditionVariable

class ReleaseSignal {
    private val condition = ConditionVariable()

    fun open() = condition.open()

    fun block(timeoutMs: Long = 0L): Boolean = condition.block(timeoutMs)
}
