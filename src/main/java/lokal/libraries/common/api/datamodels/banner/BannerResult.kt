/* One page of banners; next is null on the last page. */
package lokal.libraries.common.api.datamodels.banner

import com.google.gson.annotations.SerializedName

data class BannerResult(val next: String? = null, val results: List<Banner>? = null) {
    data class Banner(val id: Int? = null, @SerializedName("image_url") val imageUrl: String? = null)
}
