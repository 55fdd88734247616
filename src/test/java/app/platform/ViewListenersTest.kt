/* The layout, scroll, touch-mode and accessibility listeners a Compose view registers when attached. */
package app.platform

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.os.Looper
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.ui.platform.AndroidComposeView
import collections.NoItemsList
import input.InputMode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies a real window, a ViewTreeObserver and a shadowable accessibility manager
 * for the attached view.
 */
@RunWith(RobolectricTestRunner::class)
class ViewListenersTest {
    @Test
    fun listenersOfAttachedView() {
        // setup() takes the activity to resumed, so the content view set below gets attached to a
        // window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val view = AndroidComposeView(activity)
        // The margins place the view at 30,40 inside its parent, so its screen position differs
        // from the parent's.
        parent.addView(view, FrameLayout.LayoutParams(100, 100).apply { leftMargin = 30; topMargin = 40 })
        activity.setContentView(parent)
        // Runs the pending layout and attach callbacks first, so the positions compared below are
        // up to date.
        shadowOf(Looper.getMainLooper()).idle()
        val onScreen = IntArray(2).also { view.getLocationOnScreen(it) }
        assertArrayEquals(onScreen, view.screenPosition)

        // Hidden dispatches, called by the view's root.
        fun dispatch(name: String, vararg args: Any) = ViewTreeObserver::class.java.declaredMethods
            .first { it.name == name }.apply { isAccessible = true }.invoke(view.viewTreeObserver, *args)
        // Scrolling the parent by 10 moves the child up by 10. After the scroll-changed dispatch,
        // screenPosition must show y reduced by exactly that amount.
        parent.scrollTo(0, 10)
        dispatch("dispatchOnScrollChanged")
        assertEquals(onScreen[1] - 10, view.screenPosition[1])

        // Leaving touch mode (false) must give InputMode(2), and entering it again (true) must
        // give InputMode(1).
        dispatch("dispatchOnTouchModeChanged", false)
        assertEquals(InputMode(2), view.E0.current.value)
        dispatch("dispatchOnTouchModeChanged", true)
        assertEquals(InputMode(1), view.E0.current.value)

        // The shadow lets the test set the service list and switch accessibility on and off.
        val manager = shadowOf(view.accessibility.g)
        manager.setEnabledAccessibilityServiceList(listOf(AccessibilityServiceInfo()))
        manager.setEnabled(true)
        // With one service listed and accessibility on, k_3 holds one entry. Once it is off, k_3
        // must be the shared NoItemsList object itself, which is checked by identity.
        assertEquals(1, view.accessibility.k_3.size)
        manager.setEnabled(false)
        assertSame(NoItemsList, view.accessibility.k_3)
    }
}
