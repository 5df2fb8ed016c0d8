package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.main.MainActivity;

/**
 * Binds AndroidInjector to MainActivity; its Factory adds nothing beyond the base.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
}
