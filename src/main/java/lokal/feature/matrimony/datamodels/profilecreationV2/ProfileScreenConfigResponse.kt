/* The profile form layout: its screens in order. */
package lokal.feature.matrimony.datamodels.profilecreationV2

data class ProfileScreenConfigResponse(val screens: List<Screen>? = null) {
    data class Screen(val id: Int? = null, val title: String? = null)
}
