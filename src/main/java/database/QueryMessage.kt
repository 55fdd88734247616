/*
 * Supplies the constant query log prefix, regardless of which dao it holds.
 */
package database

class QueryMessage(val dao: BaseDao) : () -> String {
    override fun invoke() = "Core_BaseDao query() : "
}
