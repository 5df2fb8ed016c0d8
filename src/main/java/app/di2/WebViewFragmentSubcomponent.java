package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.webview.WebViewFragment;

/**
 * Binds BaseComponent to WebViewFragment; its Factory adds nothing beyond the base.
 */
public interface WebViewFragmentSubcomponent extends BaseComponent<WebViewFragment> {
    interface Factory extends BaseComponent.Factory<WebViewFragment> {
    }
}
