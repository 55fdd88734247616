/*
 * Lazily builds the helper-tagged log prefix for creating the template campaign list table.
 */
package database

class CreateTemplateCampaignListTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createTemplateCampaignListTable() : "
}
