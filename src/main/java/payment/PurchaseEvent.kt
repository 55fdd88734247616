/* Outcome of a package purchase; Done: the store reports the package bought. */
package payment

sealed class PurchaseEvent {
    object Done : PurchaseEvent()
}
