package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFacetFiltersFragment;

public interface LibraListingFacetFiltersFragmentSubcomponent extends AndroidInjector<LibraListingFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<LibraListingFacetFiltersFragment> {
    }
}
