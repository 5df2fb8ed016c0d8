package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.splash.SplashFragment;

/**
 * Adds nothing to AndroidInjector; it exists to bind AndroidInjector to SplashFragment.
 */
public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    interface Factory extends AndroidInjector.Factory<SplashFragment> {
    }
}
