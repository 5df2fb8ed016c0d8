package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.testWIdget.TestWidgetFragment;

/**
 * Binds BaseComponent to TestWidgetFragment; its Factory adds nothing beyond the base.
 */
public interface TestWidgetFragmentSubcomponent extends BaseComponent<TestWidgetFragment> {
    interface Factory extends BaseComponent.Factory<TestWidgetFragment> {
    }
}
