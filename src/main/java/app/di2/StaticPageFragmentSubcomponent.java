package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.staticPages.StaticPageFragment;

/**
 * Binds BaseComponent to StaticPageFragment; its Factory adds nothing beyond the base.
 */
public interface StaticPageFragmentSubcomponent extends BaseComponent<StaticPageFragment> {
    interface Factory extends BaseComponent.Factory<StaticPageFragment> {
    }
}
