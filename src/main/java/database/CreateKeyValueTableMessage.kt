/*
 * Lazily builds the helper-tagged log prefix for creating the key-value table.
 */
package database

class CreateKeyValueTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createKeyValueTable() : "
}
