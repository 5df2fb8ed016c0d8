package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.start.StartActivity;

/**
 * Binds BaseComponent to StartActivity; its Factory adds nothing beyond the base.
 */
public interface StartActivitySubcomponent extends BaseComponent<StartActivity> {
    interface Factory extends BaseComponent.Factory<StartActivity> {
    }
}
