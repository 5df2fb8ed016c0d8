package app.ui.common;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the members every BaseActivity takes from the dependency graph.
 */
public final class CommonActivityMembersInjector {

    private CommonActivityMembersInjector() {
    }

    public static void injectViewModelFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
