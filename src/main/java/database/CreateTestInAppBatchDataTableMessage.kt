/*
 * Lazily builds the helper-tagged log prefix for creating the test in-app batch table.
 */
package database

class CreateTestInAppBatchDataTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createTestInAppBatchDataTable() : "
}
