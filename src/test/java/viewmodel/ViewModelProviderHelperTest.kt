/* ViewModelProviderHelper: reuse, creation with the key in the extras, replacement. */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import keys.ViewModelKey
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelProviderHelperTest {
    /**
     * It records onCleared so the test can see that replacing the model stored under a key clears
     * the old one.
     */
    class Named(val key: String?) : ViewModel() {
        var cleared = false
        override fun onCleared() { cleared = true }
    }
    class Other : ViewModel()
    /**
     * Missing has no initializer, so requesting it exercises the error path.
     */
    class Missing : ViewModel()

    @Test
    fun getViewModel() {
        /**
         * Named reads its key from the creation extras under ViewModelKey, which shows the helper
         * puts the requested key into the extras.
         */
        val initializers = ViewModelInitializerFactory(
            ViewModelInitializer(Named::class) { Named(it.map[ViewModelKey] as String?) },
            ViewModelInitializer(Other::class) { Other() })
        val requeried = ArrayList<ViewModel>()
        /**
         * The factory is also an OnRequeryFactory; onRequery records each model handed back from
         * the store instead of being created.
         */
        val factory = object : ViewModelProvider.OnRequeryFactory(), ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras) = initializers.create(modelClass, extras)
            override fun onRequery(viewModel: ViewModel) { requeried += viewModel }
        }
        val store = ViewModelStore()
        val helper = ViewModelProviderHelper(store, factory, CreationExtras())

        val named = helper.getViewModel("a", Named::class)
        assertEquals("a", named.key)
        assertSame(named, helper.getViewModel("a", Named::class))
        /**
         * The second request for "a" reuses the stored model and triggers onRequery exactly once.
         */
        assertEquals(listOf(named), requeried)

        /**
         * The same key with a different class replaces the entry: the old model is cleared and the
         * store maps "a" to the new one.
         */
        val other = helper.getViewModel("a", Other::class)
        assertTrue(named.cleared)
        assertSame(other, store.a["a"])
        /**
         * A class that has no initializer is expected to throw IllegalArgumentException whose
         * message names the class.
         */
        val e = assertThrows(IllegalArgumentException::class.java) { helper.getViewModel("b", Missing::class) }
        assertTrue(e.message!!.contains("Missing"))
    }
}
