package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.sales.SalesLibraFacetFiltersFragment;

public interface SalesLibraFacetFiltersFragmentSubcomponent extends AndroidInjector<SalesLibraFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<SalesLibraFacetFiltersFragment> {
    }
}
