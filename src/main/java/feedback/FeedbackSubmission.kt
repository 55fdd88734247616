/* Answers to a question bank, sent in one submission. */
package feedback

import com.google.gson.annotations.SerializedName

data class FeedbackSubmission(
    @SerializedName("question_type") val questionType: Int? = null,
    val answers: List<Answer>? = null
) {
    data class Answer(@SerializedName("question_id") val questionId: Int? = null, val answer: String? = null)
}
