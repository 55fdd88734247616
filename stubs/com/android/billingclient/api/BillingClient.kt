// Stand-in for Play Billing's BillingClient: an in-memory store that knows any product asked for and answers unpaid.
package com.android.billingclient.api

import android.app.Activity
import android.os.Handler
import android.os.Looper

/* Answers on the main thread. A purchase flow ends with USER_CANCELED and no purchase unless a test set paid. */
class BillingClient(private val listener: (Int, List<Purchase>?) -> Unit) {
    private val main = Handler(Looper.getMainLooper())

    fun queryProductDetails(productId: String, callback: (ProductDetails?) -> Unit) {
        main.post { callback(ProductDetails(productId)) }
    }

    fun launchBillingFlow(activity: Activity, details: ProductDetails) = main.post {
        if (paid) listener(OK, listOf(Purchase(details.productId, Purchase.PURCHASED))) else listener(USER_CANCELED, null)
    }

    companion object {
        const val OK = 0
        const val USER_CANCELED = 1
        @JvmField var paid = false
    }
}
