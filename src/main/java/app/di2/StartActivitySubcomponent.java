package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.start.StartActivity;

/**
 * Binds AndroidInjector to StartActivity; its Factory adds nothing beyond the base.
 */
public interface StartActivitySubcomponent extends AndroidInjector<StartActivity> {
    interface Factory extends AndroidInjector.Factory<StartActivity> {
    }
}
