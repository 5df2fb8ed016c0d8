package app.di;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;

/**
 * The application's component: injects the application and, through its dispatching injector,
 * every activity, fragment and service in the injector map.
 */
public interface AppComponent extends AndroidInjector<ChitaiGorodApplication> {
    interface Factory {
        AppComponent create(ChitaiGorodApplication application);
    }
}
