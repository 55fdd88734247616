/* Outcome of an unlock: a status word, a message and the unlocks left on the package. */
package lokal.feature.matrimony.datamodels.profile

import com.google.gson.annotations.SerializedName

data class MatrimonyStatus(
    val status: String? = null,
    val message: String? = null,
    @SerializedName("unlocks_left") val unlocksLeft: Int? = null
)
