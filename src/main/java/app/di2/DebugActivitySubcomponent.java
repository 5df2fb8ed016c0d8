package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.debug.DebugActivity;

/**
 * Binds AndroidInjector to DebugActivity; its Factory adds nothing beyond the base.
 */
public interface DebugActivitySubcomponent extends AndroidInjector<DebugActivity> {
    interface Factory extends AndroidInjector.Factory<DebugActivity> {
    }
}
