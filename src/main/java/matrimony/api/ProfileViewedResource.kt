/*
 * Wraps the profile-viewed POST in a NetworkBoundResource. createCall sends profileId and the
 * viewed-fields map through the LiveData API, and onFetchFailed passes a fixed message to
 * Cg.a_2.a.a.
 */
package matrimony.api

import androidx.lifecycle.LiveData
import network.ApiResponse
import network.AppExecutors
import network.NetworkBoundResource
import okhttp3.ResponseBody

class ProfileViewedResource(
    private val repoContext: MatrimonyRepoContext,
    private val profileId: Int, private val viewFields: HashMap<String, Int>,
    appExecutor: AppExecutors?
) : NetworkBoundResource<ResponseBody>(appExecutor) {
    override fun createCall(): LiveData<ApiResponse<ResponseBody>> {
        // apiHolder is nullable on MatrimonyRepoContext, so !! throws a NullPointerException if
        // the context was built without one.
        return repoContext.apiHolder!!.liveDataApi().markProfileViewed(profileId, viewFields)
    }

    override fun onFetchFailed() {
        Cg.a_2.a.a("NetworkBoundResource onFetchFailed")
    }
}
