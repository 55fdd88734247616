/* A package ready to buy: the app's package and the store's details of its product. */
package billing

import com.android.billingclient.api.ProductDetails
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage

class BillingItem(val matrimonyPackage: MatrimonyPackage, val details: ProductDetails)
