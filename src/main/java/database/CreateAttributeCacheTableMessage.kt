/*
 * Lazily builds the helper-tagged log prefix for creating the attribute cache table.
 */
package database

class CreateAttributeCacheTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createAttributeCacheTableIfRequired() : "
}
