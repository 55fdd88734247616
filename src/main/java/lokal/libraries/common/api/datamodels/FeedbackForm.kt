/* The questions of one question bank type. */
package lokal.libraries.common.api.datamodels

import com.google.gson.annotations.SerializedName

data class FeedbackForm(
    @SerializedName("question_type") val questionType: Int? = null,
    val questions: List<Question>? = null
) {
    data class Question(val id: Int? = null, val text: String? = null)
}
