package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Pairs a view model class with the function that creates it.
 *
 * @param viewModelClass key which is used to associate the produced [ViewModel]
 * @param initializer produces new instance of type [T]
 */
class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
