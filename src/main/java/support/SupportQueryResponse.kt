/* The ticket a support question was filed as. */
package support

data class SupportQueryResponse(val id: Int? = null, val status: String? = null)
