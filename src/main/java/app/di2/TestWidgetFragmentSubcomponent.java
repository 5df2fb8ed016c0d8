package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.testWIdget.TestWidgetFragment;

/**
 * Binds AndroidInjector to TestWidgetFragment; its Factory adds nothing beyond the base.
 */
public interface TestWidgetFragmentSubcomponent extends AndroidInjector<TestWidgetFragment> {
    interface Factory extends AndroidInjector.Factory<TestWidgetFragment> {
    }
}
