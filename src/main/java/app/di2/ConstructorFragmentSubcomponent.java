package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;

/**
 * Binds AndroidInjector to ConstructorFragment; its Factory adds nothing beyond the base.
 */
public interface ConstructorFragmentSubcomponent extends AndroidInjector<ConstructorFragment> {
    interface Factory extends AndroidInjector.Factory<ConstructorFragment> {
    }
}
