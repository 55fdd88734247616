/*
 * Supplies a new ProfileSource over the repository for profileId on each invocation.
 */
package matrimony.api

import paging.ProfileSource

class ProfileSourceFactory(
    private val profileId: Int,
    private val repo: MatrimonyRepo
) : Function0<ProfileSource> {
    override fun invoke(): ProfileSource = ProfileSource(profileId, repo)
}
