/*
 * Creates ViewModels by invoking the first registered initializer whose class equals the requested
 * one, passing the extras through. If no initializer matches, it throws IllegalArgumentException
 * naming the class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelInitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: MutableCreationExtras
    ): T {
        val clazz = modelClass.kotlin
        val initializer = initializers.filter { it.clazz == clazz }
        val viewModel = initializer.firstOrNull()?.initializer?.invoke(extras)
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${clazz.simpleName}"
            )
        // The unchecked cast holds because the chosen initializer was matched on this same class.
        return viewModel as T
    }
}
