/* Reads the pages of a profile's unlocked profiles (page 1, 2, ...) until the page whose next link is null. */
package paging

import lokal.feature.matrimony.datamodels.profile.userprofile.MatrimonyProfileListData
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyProfile
import matrimony.api.MatrimonyApi
import retrofit2.HttpException

class ProfileRepository(private val profileId: Int, private val api: MatrimonyApi) {
    /** One page; an error reply throws HttpException. */
    suspend fun page(page: Int): MatrimonyProfileListData {
        val r = api.getUnlockedProfilesPage(profileId, page)
        return r.body() ?: throw HttpException(r)
    }

    suspend fun loadAll(): List<MatrimonyProfile> {
        val all = mutableListOf<MatrimonyProfile>()
        var n = 1
        do {
            val p = page(n++)
            all += p.results.orEmpty()
        } while (p.next != null)
        return all
    }
}
