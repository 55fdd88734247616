/*
 * Returns a constant delete log prefix, the same for every dao instance given.
 */
package database

class DeleteMessage(val dao: BaseDao) : () -> String {
    override fun invoke() = "Core_BaseDao delete() : "
}
