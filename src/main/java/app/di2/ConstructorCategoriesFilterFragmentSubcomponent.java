package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorCategoriesFilterFragment;

/**
 * Binds AndroidInjector to ConstructorCategoriesFilterFragment and declares no further members.
 */
public interface ConstructorCategoriesFilterFragmentSubcomponent extends AndroidInjector<ConstructorCategoriesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<ConstructorCategoriesFilterFragment> {
    }
}
