/*
 * Lazily builds the helper-tagged log prefix for creating the trigger campaign path table.
 */
package database

class CreateTriggerCampaignPathTableMessage(val helper: DatabaseHelper) : () -> String {
    override fun invoke() = "${helper.tag} createTriggerCampaignPathTable() : "
}
