package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.staticPages.StaticPageFragment;

/**
 * Binds AndroidInjector to StaticPageFragment; its Factory adds nothing beyond the base.
 */
public interface StaticPageFragmentSubcomponent extends AndroidInjector<StaticPageFragment> {
    interface Factory extends AndroidInjector.Factory<StaticPageFragment> {
    }
}
