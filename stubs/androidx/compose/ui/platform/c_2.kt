// Stand-in for Compose UI's accessibility holder: the AccessibilityManager (g) and its enabled services (k_3).
package androidx.compose.ui.platform

import android.content.Context
import android.view.accessibility.AccessibilityManager

class c_2(context: Context) {
    @JvmField val g: AccessibilityManager = context.getSystemService(AccessibilityManager::class.java)!!
    @JvmField var k_3: List<*> = emptyList<Any>()
}
