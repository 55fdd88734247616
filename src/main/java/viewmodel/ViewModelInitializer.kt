/*
 * Pairs a ViewModel class with the lambda that builds it from creation extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel> constructor(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T
)
