/*
 * Creates view models by matching the requested class against the given initializers and running
 * the matching one with the creation extras. Matching uses class equality, so a subclass or
 * superclass never matches, and no match or an empty list ends in IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // When several initializers match, the last one wins
        return initializers.fold(null as T?) { acc, init ->
            if (init.viewModelClass == modelClass) {
                init.initializer(extras) as? T
            } else {
                acc
            }
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    /**
     * This overload always throws, so callers must pass CreationExtras to use this factory.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
