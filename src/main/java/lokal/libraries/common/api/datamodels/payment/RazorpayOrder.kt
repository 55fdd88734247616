/* A Razorpay order the server created; the key id arrives in a reply header and is set afterwards. */
package lokal.libraries.common.api.datamodels.payment

import com.google.gson.annotations.SerializedName

class RazorpayOrder(
    val id: Int? = null,
    @SerializedName("order_id") val orderId: String? = null,
    val amount: Int? = null,
    @SerializedName("package_id") val packageId: Int? = null
) {
    @Transient private var keyId: String? = null
    val razorpayKeyId: String? get() = keyId

    fun setRazorpayKeyId(value: String?) { keyId = value }
}
