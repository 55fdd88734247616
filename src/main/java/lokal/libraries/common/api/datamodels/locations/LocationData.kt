/* One page of states or districts; next is null on the last page. */
package lokal.libraries.common.api.datamodels.locations

data class LocationData(val next: String? = null, val results: List<Location>? = null) {
    data class Location(val id: Int? = null, val name: String? = null)
}
