/* One page of a profile's interactions (views, unlocks); next is null on the last page. */
package lokal.feature.matrimony.datamodels.home.alert

import com.google.gson.annotations.SerializedName

data class AlertResponse(val next: String? = null, val results: List<Alert>? = null) {
    data class Alert(
        val id: Int? = null,
        @SerializedName("from_profile_id") val fromProfileId: Int? = null,
        val message: String? = null
    )
}
