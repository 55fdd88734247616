/* Package listing bottom bar: options pick the 1st/2nd/3rd package, secondary goes back, tertiary opens WhatsApp help. */
package listeners

import android.view.View
import get.lokal.matrimony.R
import helpers.MatrimonyHelper
import lokal.feature.matrimony.ui.activity.MatrimonyPackageListingActivity
import navigation.IntentLauncher

class BottomBarClickListener(private val activity: MatrimonyPackageListingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.option_one -> activity.selectPackage(0)
            R.id.option_two -> activity.selectPackage(1)
            R.id.option_three -> activity.selectPackage(2)
            R.id.secondary_button -> activity.onBackPressed()
            R.id.tertiary_button -> IntentLauncher.openWhatsApp(activity, MatrimonyHelper.getHelpContact(activity))
        }
    }
}
