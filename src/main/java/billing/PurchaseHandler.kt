/* Turns the store's purchases into events: each completed purchase becomes PurchaseEvent.Done for onEvent. */
package billing

import com.android.billingclient.api.Purchase
import payment.PurchaseEvent

class PurchaseHandler(private val onEvent: (PurchaseEvent) -> Any?) {
    fun handlePurchases(purchases: List<Purchase>) =
        purchases.filter { it.purchaseState == Purchase.PURCHASED }.forEach { onEvent(PurchaseEvent.Done) }
}
