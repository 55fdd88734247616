/* A package campaign: its look, the packages on offer, the preselected one and its experiments. */
package lokal.feature.matrimony.datamodels.profile.userprofile

import com.google.gson.annotations.SerializedName
import lokal.libraries.common.api.datamodels.Experiments
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage

data class PackageCampaign(
    @SerializedName("campaign_id") val campaignId: Int? = null,
    val title: String? = null,
    @SerializedName("animation_url") val animationUrl: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    val packages: List<MatrimonyPackage>? = null,
    @SerializedName("selected_index") val selectedIndex: Int? = null,
    val experiments: Experiments? = null
)
