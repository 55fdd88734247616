// Stand-in for Play Billing's ProductDetails: the store's record of one product.
package com.android.billingclient.api

class ProductDetails(val productId: String)
