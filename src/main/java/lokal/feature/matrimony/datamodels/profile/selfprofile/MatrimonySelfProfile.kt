/* The logged-in user's own profile; Parcelable (pictures included) so screens can pass it in a Bundle. */
package lokal.feature.matrimony.datamodels.profile.selfprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyProfilePic

class MatrimonySelfProfile(
    @SerializedName("profile_id") var profileId: Int? = null,
    @SerializedName("user_id") var userId: String? = null,
    var name: String? = null,
    var age: Int? = null,
    var gender: Int? = null,
    @SerializedName("location_name") var locationName: String? = null,
    var district: String? = null,
    @SerializedName("location_id") var locationId: String? = null,
    @SerializedName("state_id") var stateId: Int? = null,
    @SerializedName("privacy_level") var privacyLevel: Int? = null,
    @SerializedName("package_id") var packageId: Int? = null,
    @SerializedName("package_name") var packageName: String? = null,
    var pictures: List<MatrimonyProfilePic>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The twelve scalars are written in constructor order; createFromParcel reads them back by
        // position, so both sides must change together.
        listOf(profileId, userId, name, age, gender, locationName, district, locationId, stateId, privacyLevel, packageId, packageName).forEach(dest::writeValue)
        // Pictures are flattened into one list of id, url, order triples; a null list is written
        // as null and an empty one as empty.
        dest.writeValue(pictures?.flatMap { listOf(it.id, it.url, it.order) })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatrimonySelfProfile> {
            override fun createFromParcel(p: Parcel): MatrimonySelfProfile {
                val l = MatrimonySelfProfile::class.java.classLoader
                // Reads the next value with this class's loader and casts it, unchecked, to
                // whatever type the call site infers.
                fun <T> r() = p.readValue(l) as T
                // The twelve r() calls fill the constructor in write order; pictures are rebuilt
                // by splitting the flat list into threes, e.g. [5, "a", 1, 6, "b", 2] gives two
                // MatrimonyProfilePic objects.
                return MatrimonySelfProfile(r(), r(), r(), r(), r(), r(), r(), r(), r(), r(), r(), r(),
                    r<List<Any?>?>()?.chunked(3)?.map { (id, url, order) -> MatrimonyProfilePic(id as Int?, url as String?, order as Int?) })
            }

            override fun newArray(size: Int) = arrayOfNulls<MatrimonySelfProfile>(size)
        }
    }
}
