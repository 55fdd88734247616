/*
 * Turns the store's purchases into purchase events: each completed purchase becomes
 * PurchaseEvent.Done, passed to onEvent. Purchases in any other state are only logged.
 */
package billing

import com.android.billingclient.api.Purchase
import logging.Logger
import payment.PurchaseEvent

class PurchaseHandler(private val onEvent: (PurchaseEvent) -> Any?) {
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PURCHASED) onEvent(PurchaseEvent.Done)
            else Logger.DEFAULT.log("purchase %s in state %s", purchase.productId, purchase.purchaseState)
        }
    }
}
