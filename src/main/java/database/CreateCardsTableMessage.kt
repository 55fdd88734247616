/*
 * Lazily builds the helper-tagged log prefix for creating the cards table.
 */
package database

class CreateCardsTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createCardsTable() : "
}
