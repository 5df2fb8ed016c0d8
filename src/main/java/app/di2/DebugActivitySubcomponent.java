package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.debug.DebugActivity;

/**
 * Binds BaseComponent to DebugActivity; its Factory adds nothing beyond the base.
 */
public interface DebugActivitySubcomponent extends BaseComponent<DebugActivity> {
    interface Factory extends BaseComponent.Factory<DebugActivity> {
    }
}
