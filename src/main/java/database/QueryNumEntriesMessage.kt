/*
 * Supplies the constant log prefix for counting entries, on every invocation.
 */
package database

class QueryNumEntriesMessage(val dao: BaseDao) : () -> String {
    override fun invoke() = "Core_BaseDao queryNumEntries() : "
}
