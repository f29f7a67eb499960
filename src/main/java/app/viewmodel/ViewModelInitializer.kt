package app.viewmodel

import androidx.lifecycle.i0_2

/**
 * Pairs a view model class with the function that creates it.
 *
 * @param viewModelClass key which is used to associate the produced [i0_2]
 * @param initializer produces new instance of type [T]
 */
class ViewModelInitializer<T : i0_2>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
