/* One package purchase of a profile. */
package lokal.feature.matrimony.datamodels.profile.selfprofile

import com.google.gson.annotations.SerializedName

data class PurchaseHistory(
    val id: Int? = null,
    @SerializedName("package_id") val packageId: Int? = null,
    val amount: Int? = null
)
