/* A package the user can buy: price, validity, offers and the store product id (sku_id). */
package lokal.libraries.common.api.datamodels.matrimony

import com.google.gson.annotations.SerializedName

data class MatrimonyPackage(
    val id: Int? = null,
    val name: String? = null,
    val price: Double? = null,
    @SerializedName("validity_days") val validityDays: Int? = null,
    val description: String? = null,
    @SerializedName("offer_ids") val offerIds: List<Int>? = null,
    @SerializedName("sku_id") val skuId: String? = null
)
