/*
 * Lazily builds the helper-tagged log prefix for creating the inbox table.
 */
package database

class CreateInboxTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createInboxTable() : "
}
