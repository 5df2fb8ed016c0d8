/*
 * Declares the dagger.android injector for PreorderCartFragment and the nested factory that
 * creates one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartFragment;

public interface PreorderCartFragmentSubcomponent extends AndroidInjector<PreorderCartFragment> {
    interface Builder extends AndroidInjector.Factory<PreorderCartFragment> {}
}
