/*
 * Formats a field-existence log line naming the field, with the table always reported as MESSAGES.
 */
package database

class FieldExistsMessage(val fieldName: String) : () -> String {
    val tableName = "MESSAGES"
    override fun invoke() =
        "Core_DatabaseUtils isFieldExists() : TableName: $tableName, Field Name: $fieldName"
}
