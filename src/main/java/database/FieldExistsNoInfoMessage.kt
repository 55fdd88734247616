/*
 * Singleton supplier of the log text for a field check that finds no table info.
 */
package database

object FieldExistsNoInfoMessage : () -> String {
    override fun invoke() =
        "Core_DatabaseUtils isFieldExists() : No info found for table."
}
