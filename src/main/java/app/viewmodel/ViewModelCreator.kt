/*
 * Creates a ViewModel through a factory, falling back to other create overloads when the factory
 * lacks an implementation.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<VM>,
    extras: CreationExtras
): VM {

    // Tries the KClass form with extras, then the Class form with extras, then the Class form
    // alone. Each AbstractMethodError moves on to the next form.
    return try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass.java)
        }
    }
}
