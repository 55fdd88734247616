/*
 * NetworkBoundResource that deletes a profile. createCall issues the LiveData DELETE for profileId
 * through the repository's LiveData API, and onFetchFailed passes a fixed message to Cg.a_2.a.a.
 */
package matrimony.api

import androidx.lifecycle.LiveData
import network.ApiResponse
import network.AppExecutors
import network.NetworkBoundResource
import okhttp3.ResponseBody

class ProfileDeleteResource(
    private val repo: MatrimonyRepo,
    private val profileId: Int,
    appExecutor: AppExecutors?
) : NetworkBoundResource<ResponseBody>(appExecutor) {
    override fun createCall(): LiveData<ApiResponse<ResponseBody>> {
        return repo.apiHolder.liveDataApi().removeProfileLiveData(profileId)
    }

    override fun onFetchFailed() {
        Cg.a_2.a.a("NetworkBoundResource onFetchFailed")
    }
}
