/* Wraps numbers and text as text/plain multipart values; a null string becomes an empty value. */
package util

import okhttp3.MediaType
import okhttp3.RequestBody

object RequestBodyUtil {
    private val TEXT = MediaType.get("text/plain")

    @JvmStatic
    fun fromInt(value: Int): RequestBody = RequestBody.create(TEXT, value.toString())

    @JvmStatic
    fun fromString(value: String?): RequestBody = RequestBody.create(TEXT, value ?: "")
}
