package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.webview.WebViewFragment;

/**
 * Binds AndroidInjector to WebViewFragment; its Factory adds nothing beyond the base.
 */
public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    interface Factory extends AndroidInjector.Factory<WebViewFragment> {
    }
}
