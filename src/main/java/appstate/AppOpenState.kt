/* Whether the app-open modules have been set up; the app-open sequence runs only once it is. */
package appstate

object AppOpenState {
    @Volatile @JvmStatic var initialised = false
}
