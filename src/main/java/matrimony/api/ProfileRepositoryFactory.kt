/*
 * Builds a fresh ProfileRepository for profileId, backed by the coroutine API, every time it is
 * invoked.
 */
package matrimony.api

import paging.ProfileRepository

class ProfileRepositoryFactory(
    private val profileId: Int,
    private val repo: MatrimonyRepo
) : Function0<ProfileRepository> {
    override fun invoke(): ProfileRepository = ProfileRepository(profileId, repo.apiHolder.coroutineApi())
}
