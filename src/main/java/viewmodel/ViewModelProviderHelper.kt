/*
 * Returns the ViewModel kept under a string key in a ViewModelStore, or builds one through the
 * factory. A stored instance of the requested class is reused, after a requery-aware factory is
 * notified. Otherwise the key is added to new extras and the factory is tried through successively
 * older create signatures. The result then replaces any earlier entry under that key.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import keys.ViewModelKey
import kotlin.reflect.KClass

/**
 * Generates the provided [ViewModel] associated with the [store],
 * using the [factory] for the creation of the new one, if required.
 *
 * @property store [ViewModelStore] read and updated when calling
 * [getViewModel]
 * @property factory [ViewModelProvider.Factory] used
 * for the creation of new [ViewModel], if required.
 * @property extras [CreationExtras] used by the
 * [getViewModel] function.
 */
class ViewModelProviderHelper(
    val store: ViewModelStore,
    val factory: ViewModelProvider.Factory,
    val extras: CreationExtras,
) {

    /**
     * Returns an existing ViewModel or creates a new one associated with this store.
     */
    fun <T : ViewModel> getViewModel(key: String, modelClass: KClass<T>): T {
        // A missing key gives null, which fails isInstance below, so absent and wrong-typed
        // entries both lead to creation.
        val viewModel: ViewModel? = store.a[key] as ViewModel?
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // This check cannot fail, since isInstance already rejected null.
                val previouslyCreatedViewModel = checkNotNull(viewModel)
                factory.onRequery(previouslyCreatedViewModel)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        val initialExtras = MutableCreationExtras(extras)
        // Storing the key under ViewModelKey makes it readable by factories that use the extras.
        initialExtras.map[ViewModelKey] = key
        // If the KClass overload is unavailable, the Java Class plus extras overload is tried,
        // then the plain Class one.
        val createdViewModel = try {
            factory.create(modelClass, initialExtras)
        } catch (e: AbstractMethodError) { // Compatibility with old implementations of factory
            try {
                factory.create(
                    modelClass.java,
                    initialExtras
                )
            } catch (e: AbstractMethodError) {
                // This last fallback receives no extras, so such a factory never sees the key.
                factory.create(modelClass.java)
            }
        }
        // Store the new view model and clear the one it replaces, if any
        val previousViewModel = store.a.put(key, createdViewModel) as ViewModel?
        previousViewModel?.`clear$lifecycle_viewmodel_release`()
        return createdViewModel
    }
}
