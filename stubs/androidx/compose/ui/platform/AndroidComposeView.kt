// Stand-in for Compose UI's AndroidComposeView: a View with a semantics tree, input mode and capture session.
/* While attached it has a content-capture session and its layout, scroll, touch-mode and accessibility listeners. */
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import app.platform.AccessibilityStateListener
import app.platform.GlobalLayoutListener
import app.platform.ScrollChangedListener
import app.platform.TouchModeListener
import input.InputModeState

class AndroidComposeView(context: Context) : View(context) {
    @JvmField val E0 = InputModeState()
    @JvmField val accessibility = c_2(context)
    val semanticsOwner = SemanticsOwner(SemanticsNode(0))
    var captureSession: CaptureSession? = null
        private set
    /** The view's position on screen as of the last T(). */
    val screenPosition = IntArray(2)

    private val layoutListener = GlobalLayoutListener(this)
    private val scrollListener = ScrollChangedListener(this)
    private val touchListener = TouchModeListener(this)
    private val accessibilityListener = AccessibilityStateListener(accessibility)

    fun T() = getLocationOnScreen(screenPosition)

    /** Brings layout up to date (always when force) before the semantics tree is read. */
    fun a(force: Boolean) {
        if (force || isLayoutRequested) {
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
        viewTreeObserver.addOnTouchModeChangeListener(touchListener)
        accessibility.g.addAccessibilityStateChangeListener(accessibilityListener)
        captureSession = CaptureSession()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnTouchModeChangeListener(touchListener)
        accessibility.g.removeAccessibilityStateChangeListener(accessibilityListener)
        captureSession = null
    }
}
