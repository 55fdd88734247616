/*
 * Returns a constant bulk-insert log prefix, identical for every dao it is built with.
 */
package database

class BulkInsertMessage(val dao: BaseDao) : () -> String {
    override fun invoke() = "Core_BaseDao bulkInsert() : "
}
