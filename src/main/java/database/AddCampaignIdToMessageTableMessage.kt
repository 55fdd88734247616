/*
 * Builds the helper-tagged log label for the addCampaignIdToMessageTable step.
 */
package database

class AddCampaignIdToMessageTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} addCampaignIdToMessageTable() : "
}
