/* Loads one page of a profile's unlocked profiles at a time, with the number of the next page (null after the last). */
package paging

import lokal.libraries.common.api.datamodels.matrimony.MatrimonyProfile
import matrimony.api.MatrimonyRepo

class ProfileSource(private val profileId: Int, private val repo: MatrimonyRepo) {
    class Page(val profiles: List<MatrimonyProfile>, val nextPage: Int?)

    suspend fun load(page: Int): Page {
        val p = ProfileRepository(profileId, repo.apiHolder.coroutineApi()).page(page)
        return Page(p.results.orEmpty(), if (p.next == null) null else page + 1)
    }
}
