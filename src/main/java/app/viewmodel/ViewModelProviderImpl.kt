package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.internal.ViewModelProviders
import kotlin.reflect.KClass

/**
 * Scopes all viewmodels to the provided [store].
 *
 * Provider will create viewmodels lazily via the provided [factory] and store them within the provided [store].
 *
 * @param store A store that controls viewmodels lifecycle.
 * @param factory A factory instance used to create missing viewmodels.
 * @param extras Extras copied into the [CreationExtras] passed to the [factory] when a viewmodel is created.
 */
public class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
){
    /**
     * Returns an existing ViewModel or creates a new one in the scope if the ViewModel with specified [key] and [T] type is not found.
     *
     * @param key The key to identify the ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelProviders.getDefaultKey(modelClass)
    ): T {
        val viewModel = store[key]
        // isInstance is false for null, so a missing key or a stored value of another class falls
        // through to creation.
        if (modelClass.isInstance(viewModel)) {
            // Lets the factory act on a reused instance before it is returned.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }
        // Works on a copy so the key set below never lands in the shared extras.
        val inflatedExtras = MutableCreationExtras(this.extras)
        inflatedExtras[ViewModelProviders.ViewModelKey] = key
        return createViewModel(factory, modelClass, inflatedExtras).also {
            // The new instance replaces anything stored under this key.
            store.put(key, it)
        }
    }

}
