/* Another user's profile as shown to the viewer, with its pictures. */
package lokal.libraries.common.api.datamodels.matrimony

import com.google.gson.annotations.SerializedName

data class MatrimonyProfile(
    @SerializedName("profile_id") val id: Int? = null,
    val name: String? = null,
    val age: Int? = null,
    @SerializedName("location_name") val locationName: String? = null,
    val pictures: List<MatrimonyProfilePic>? = null
)
