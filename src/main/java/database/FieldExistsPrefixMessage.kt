/*
 * Singleton supplier of the bare prefix used for field-existence log messages.
 */
package database

object FieldExistsPrefixMessage : () -> String {
    override fun invoke() = "Core_DatabaseUtils isFieldExists() : "
}
