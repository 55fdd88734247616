/*
 * Creates a Razorpay order for a package purchase. invoke wraps each argument as a multipart text
 * part and posts them through the payment API. It then copies the key-id response header onto the
 * returned order, so the caller receives the order and its key together.
 */
package matrimony.api

import com.google.gson.JsonObject
import lokal.libraries.common.api.datamodels.payment.RazorpayOrder
import org.json.JSONObject
import retrofit2.Response
import util.RequestBodyUtil

class CreateRazorpayOrderContinuation(
    private val repo: MatrimonyRepo,
    private val amount: Double,
    private val packageId: Int,
    private val profileId: Int,
    private val notes: JSONObject,
    private val offerIds: List<Int>?,
    private val campaignMetadata: JsonObject?,
) {
    /**
     * The amount is truncated to an Int, so 499.99 is sent as 499, and submission_type is always
     * 9. offerIds goes through List.toString, so [3, 7] is sent as the text "[3, 7]", and
     * campaignMetadata goes as its JSON text.
     */
    suspend operator fun invoke(): Response<RazorpayOrder> {
        val api = repo.apiHolder.paymentApi()
        val response = api.createRazorpayOrder(
            RequestBodyUtil.fromInt(9),
            RequestBodyUtil.fromInt(amount.toInt()),
            RequestBodyUtil.fromInt(packageId),
            RequestBodyUtil.fromInt(profileId),
            RequestBodyUtil.fromString(notes.toString()),
            RequestBodyUtil.fromString( offerIds?.toString()),
            RequestBodyUtil.fromString( campaignMetadata?.toString())
        )
        // The Razorpay key id comes back in a response header
        response.body()?.setRazorpayKeyId(response.raw().headers()["key-id"])
        // The response is returned whether or not it succeeded. The key id is attached only when a
        // body was parsed.
        return response
    }
}
