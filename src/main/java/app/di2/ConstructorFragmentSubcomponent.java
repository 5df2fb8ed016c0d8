package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;

/**
 * Binds BaseComponent to ConstructorFragment; its Factory adds nothing beyond the base.
 */
public interface ConstructorFragmentSubcomponent extends BaseComponent<ConstructorFragment> {
    interface Factory extends BaseComponent.Factory<ConstructorFragment> {
    }
}
