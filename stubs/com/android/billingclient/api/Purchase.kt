// Stand-in for Play Billing's Purchase: one purchase the store reports.
package com.android.billingclient.api

class Purchase(val productId: String, val purchaseState: Int) {
    companion object {
        const val PURCHASED = 1
    }
}
