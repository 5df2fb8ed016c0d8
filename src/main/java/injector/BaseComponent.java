package injector;

import dagger.android.AndroidInjector;

/**
 * The injector of one activity, fragment or service: dagger-android's AndroidInjector under the
 * name the subcomponents use.
 */
public interface BaseComponent<T> extends AndroidInjector<T> {
    interface Factory<T> extends AndroidInjector.Factory<T> {
    }
}
