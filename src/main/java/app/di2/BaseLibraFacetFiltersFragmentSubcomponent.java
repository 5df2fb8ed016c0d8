package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment;

public interface BaseLibraFacetFiltersFragmentSubcomponent extends AndroidInjector<BaseLibraFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<BaseLibraFacetFiltersFragment> {
    }
}
