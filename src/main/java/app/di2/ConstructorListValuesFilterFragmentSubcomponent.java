package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorListValuesFilterFragment;

/**
 * Binds AndroidInjector to ConstructorListValuesFilterFragment and declares no further members.
 */
public interface ConstructorListValuesFilterFragmentSubcomponent extends AndroidInjector<ConstructorListValuesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<ConstructorListValuesFilterFragment> {
    }
}
