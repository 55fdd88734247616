/*
 * Supplies the constant update log prefix each time the lambda is invoked.
 */
package database

class UpdateMessage(val dao: BaseDao) : () -> String {
    override fun invoke() = "Core_BaseDao update() : "
}
