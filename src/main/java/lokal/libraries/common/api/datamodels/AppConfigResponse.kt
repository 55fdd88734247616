/* App bootstrap settings: the state they apply to and the enrolled experiments. */
package lokal.libraries.common.api.datamodels

import com.google.gson.annotations.SerializedName

data class AppConfigResponse(
    @SerializedName("state_id") val stateId: String? = null,
    val experiments: Experiments? = null
)
