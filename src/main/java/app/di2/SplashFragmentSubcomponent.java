package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.splash.SplashFragment;

/**
 * Adds nothing to BaseComponent; it exists to bind BaseComponent to SplashFragment.
 */
public interface SplashFragmentSubcomponent extends BaseComponent<SplashFragment> {
    interface Factory extends BaseComponent.Factory<SplashFragment> {
    }
}
