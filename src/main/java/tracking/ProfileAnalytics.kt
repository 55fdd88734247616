/* Analytics parameters that describe a profile (id, location, package) for events about it. */
package tracking

import android.content.Context
import android.os.Bundle
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile

object ProfileAnalytics {
    @JvmStatic
    fun profileParams(context: Context, profile: MatrimonySelfProfile) = Bundle().apply {
        putString("profile_id", profile.profileId?.toString())
        putString("location", profile.locationName)
        putString("package_id", profile.packageId?.toString())
    }

    /** profileParams plus the screen source of the self profile screen. */
    @JvmStatic
    fun selfProfileParams(context: Context, profile: MatrimonySelfProfile) =
        profileParams(context, profile).apply { putString("source", "self_profile") }
}
