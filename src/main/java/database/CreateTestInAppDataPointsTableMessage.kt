/*
 * Lazily builds the helper-tagged log prefix for creating the test in-app data-points table.
 */
package database

class CreateTestInAppDataPointsTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createTestInAppDataPointsTable() : "
}
