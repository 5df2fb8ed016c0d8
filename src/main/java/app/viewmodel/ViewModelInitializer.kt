package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Holds the [initializer] that creates a viewmodel of the given [clazz].
 */
public class ViewModelInitializer<T : ViewModel>(
    public val clazz: KClass<T>,
    public val initializer: (CreationExtras) -> T
)
