package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.chitAi.ChitAiFragment;

/**
 * Binds BaseComponent to ChitAiFragment; its Factory adds nothing beyond the base.
 */
public interface ChitAiFragmentSubcomponent extends BaseComponent<ChitAiFragment> {
    interface Factory extends BaseComponent.Factory<ChitAiFragment> {
    }
}
