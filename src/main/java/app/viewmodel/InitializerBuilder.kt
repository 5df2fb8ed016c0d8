/*
 * Collects one ViewModel initializer per class and turns them into a ViewModelProvider.Factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.internal.ViewModelProviders
import app.viewmodel.internal.canonicalName
import kotlin.reflect.KClass

public class InitializerBuilder internal constructor() {
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    public fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        // Registering a class a second time throws IllegalArgumentException naming that class, so
        // each class keeps exactly one initializer.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.canonicalName}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    /**
     * Hands every initializer added so far to ViewModelProviders to build the factory.
     */
    public fun build(): ViewModelProvider.Factory = ViewModelProviders.createInitializerFactory(initializers.values)
}
