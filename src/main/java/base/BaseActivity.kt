/*
 * Base of every screen: a FragmentActivity that runs its injection step (inject) right after
 * super.onCreate and hands out the application's component as its generated component.
 */
package base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.hilt.internal.GeneratedComponentManager

open class BaseActivity : FragmentActivity(), GeneratedComponentManager<Any> {

    /** Screens override this to run their injector; the base has nothing to inject. */
    open fun inject() {}

    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }
}
