/* A package as bought by one profile, with the unlocks it has left. */
package lokal.feature.matrimony.datamodels.profile.selfprofile

import com.google.gson.annotations.SerializedName

data class PurchasedPackage(
    val id: Int? = null,
    val name: String? = null,
    @SerializedName("profile_id") val profileId: Int? = null,
    @SerializedName("unlocks_left") val unlocksLeft: Int? = null
)
