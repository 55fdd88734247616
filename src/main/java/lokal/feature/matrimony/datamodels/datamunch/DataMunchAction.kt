/* One tracked user action on a profile, sent in a batch to the munch endpoint. */
package lokal.feature.matrimony.datamodels.datamunch

import com.google.gson.annotations.SerializedName

data class DataMunchAction(val action: String? = null, @SerializedName("profile_id") val profileId: Int? = null)
