/*
 * A ViewModelProvider.Factory that delegates creation to ViewModelProviders using a fixed vararg
 * list of initializers.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.internal.ViewModelProviders

public class InitializerFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    /**
     * The extras here are the androidx CreationExtras, not the app.viewmodel class of the same
     * name. The Java class is converted to a KClass, and the initializers are spread back into a
     * vararg call.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        return ViewModelProviders.createViewModelFromInitializers(modelClass.kotlin, extras, *initializers)
    }
}
