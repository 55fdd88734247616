/* One page of the profile creation form: its fields. */
package lokal.feature.matrimony.datamodels.profilecreation.form

import com.google.gson.annotations.SerializedName

data class MatrimonyFormData(@SerializedName("page_no") val pageNo: Int? = null, val fields: List<Field>? = null) {
    data class Field(val key: String? = null, val label: String? = null)
}
