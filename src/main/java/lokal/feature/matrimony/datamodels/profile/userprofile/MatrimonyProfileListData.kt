/* One page of profiles; next is null on the last page. */
package lokal.feature.matrimony.datamodels.profile.userprofile

import lokal.libraries.common.api.datamodels.matrimony.MatrimonyProfile

data class MatrimonyProfileListData(
    val count: Int? = null,
    val next: String? = null,
    val results: List<MatrimonyProfile>? = null
)
