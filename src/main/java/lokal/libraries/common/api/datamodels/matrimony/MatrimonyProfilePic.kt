/* One picture of a profile and its place in the profile's order. */
package lokal.libraries.common.api.datamodels.matrimony

data class MatrimonyProfilePic(val id: Int? = null, val url: String? = null, val order: Int? = null)
