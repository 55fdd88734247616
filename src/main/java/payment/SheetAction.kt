/* What the user chose on the payment sheet: Proceed to buy, or Dismiss it. */
package payment

sealed class SheetAction {
    object Dismiss : SheetAction()
    object Proceed : SheetAction()
}
