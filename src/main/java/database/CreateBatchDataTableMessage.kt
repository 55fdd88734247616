/*
 * Lazily builds the helper-tagged log prefix for creating the batch data table.
 */
package database

class CreateBatchDataTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createBatchDataTable() : "
}
