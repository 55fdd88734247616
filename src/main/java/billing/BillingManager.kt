/* Billing store access: looks up a package's product and launches its purchase; every purchases update goes to onPurchases. */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage

class BillingManager(onPurchases: (List<Purchase>?) -> Any?) {
    private val client = BillingClient { _, purchases -> onPurchases(purchases) }

    /** Gives result the package's BillingItem; a package without a store product (sku) gives null. */
    fun queryBillingItem(matrimonyPackage: MatrimonyPackage, result: (BillingItem?) -> Unit) {
        val sku = matrimonyPackage.skuId ?: return result(null)
        client.queryProductDetails(sku) { details -> result(details?.let { BillingItem(matrimonyPackage, it) }) }
    }

    fun launchPurchaseFlow(activity: Activity, item: BillingItem) = client.launchBillingFlow(activity, item.details)
}
