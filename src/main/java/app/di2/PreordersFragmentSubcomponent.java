/*
 * Declares the dagger.android injector for PreordersFragment and the nested factory type that
 * creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment;

public interface PreordersFragmentSubcomponent extends AndroidInjector<PreordersFragment> {
    interface Builder extends AndroidInjector.Factory<PreordersFragment> {}
}
