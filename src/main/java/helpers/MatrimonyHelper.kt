/* Small lookups the screens share: the first profile of a reply and the help contact number. */
package helpers

import lokal.libraries.common.utils.PrefUtils
import android.content.Context
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile

object MatrimonyHelper {
    @JvmStatic
    fun firstProfile(list: List<*>): MatrimonySelfProfile = list[0] as MatrimonySelfProfile

    /** The help number stored in preference `contact_us_number`, else "". */
    @JvmStatic
    fun getHelpContact(context: Context) =
        PrefUtils.getString(context, "contact_us_number", "") ?: ""
}
