/*
 * Declares the dagger.android injector for ReserveDetailFragment and the nested factory that
 * creates one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reserves.detail.ReserveDetailFragment;

public interface ReserveDetailFragmentSubcomponent extends AndroidInjector<ReserveDetailFragment> {
    interface Builder extends AndroidInjector.Factory<ReserveDetailFragment> {}
}
