/* The help screen's frequently asked questions. */
package support

data class SupportFaq(val faqs: List<Item>? = null) {
    data class Item(val question: String? = null, val answer: String? = null)
}
