/* Result of a face check on one picture. */
package lokal.feature.matrimony.datamodels.profile

import com.google.gson.annotations.SerializedName

data class FaceDetectionResponse(
    @SerializedName("profile_pic_id") val profilePicId: Int? = null,
    @SerializedName("face_detected") val faceDetected: Boolean = false
)
