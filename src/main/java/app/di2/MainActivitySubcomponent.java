package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.main.MainActivity;

/**
 * Binds BaseComponent to MainActivity; its Factory adds nothing beyond the base.
 */
public interface MainActivitySubcomponent extends BaseComponent<MainActivity> {
    interface Factory extends BaseComponent.Factory<MainActivity> {
    }
}
