/* Asks whether a picture shows the face of the given profile. */
package lokal.feature.matrimony.datamodels.profile

import com.google.gson.annotations.SerializedName

data class FaceDetectionRequest(@SerializedName("profile_id") val profileId: Int? = null)
