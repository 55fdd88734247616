/* A report of one profile by another, with the reason. */
package lokal.libraries.common.api.datamodels

import com.google.gson.annotations.SerializedName

data class ReportUserRequest(
    @SerializedName("profile_id") val profileId: Int? = null,
    @SerializedName("reported_profile_id") val reportedProfileId: Int? = null,
    val reason: String? = null
)
