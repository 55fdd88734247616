/*
 * Lazily builds the helper-tagged log prefix for creating the campaign list table.
 */
package database

class CreateCampaignListTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createCampaignListTable() : "
}
