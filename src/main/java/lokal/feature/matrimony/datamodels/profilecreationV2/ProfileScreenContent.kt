/* The values a profile form field may take (e.g. the castes of a religion). */
package lokal.feature.matrimony.datamodels.profilecreationV2

data class ProfileScreenContent(val values: List<Value>? = null) {
    data class Value(val id: Int? = null, val title: String? = null)
}
