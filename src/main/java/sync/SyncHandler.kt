/* A sync job; ModuleRegistry keeps the one registered for each app id. */
package sync

fun interface SyncHandler {
    fun execute()
}
