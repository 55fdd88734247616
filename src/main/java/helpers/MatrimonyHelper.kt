/* Small lookups the screens share: the first profile of a reply and the help contact number. */
package helpers

import android.content.Context
import android.preference.PreferenceManager
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile

object MatrimonyHelper {
    @JvmStatic
    fun firstProfile(list: List<*>): MatrimonySelfProfile = list[0] as MatrimonySelfProfile

    /** The help number stored in preference `contact_us_number`, else "". */
    @JvmStatic
    fun getHelpContact(context: Context) =
        PreferenceManager.getDefaultSharedPreferences(context).getString("contact_us_number", "") ?: ""
}
