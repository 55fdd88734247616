/* A support question sent by a profile. */
package support

import com.google.gson.annotations.SerializedName

data class SupportQueryRequest(@SerializedName("profile_id") val profileId: Int? = null, val query: String? = null)
