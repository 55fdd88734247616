/* Messages of one feedback type, as returned by the messages endpoint. */
package lokal.feature.matrimony.datamodels

import com.google.gson.annotations.SerializedName

data class MatrimonyFeedbackData(
    @SerializedName("feedback_type") val feedbackType: Int? = null,
    val messages: List<String>? = null
)
