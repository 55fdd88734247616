/*
 * Fetches package campaigns for one use case. The constructor captures the query values, and each
 * invoke passes them to getCampaignPackages on the coroutine API.
 */
package matrimony.api

import lokal.feature.matrimony.datamodels.profile.userprofile.PackageCampaign
import retrofit2.Response

class PackagesByUseCaseContinuation(
    private val repo: MatrimonyRepo,
    private val locationIds: List<String>,
    private val campaignId: Int,
    private val campaignUiVariant: Int,
    private val gender: Int,
    private val stateId: Int,
) {
    /**
     * stateId is sent as its decimal string, so 29 becomes "29". campaignId is named but stays in
     * its positional slot.
     */
    suspend operator fun invoke(): Response<PackageCampaign> {
        return repo.apiHolder.coroutineApi().getCampaignPackages(
            locationIds,
            campaignId = campaignId,
            campaignUiVariant,
            gender,
            stateId.toString()
        )
    }
}
