package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailLibraFacetFiltersFragment;

public interface SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent extends AndroidInjector<SpecialOfferDetailLibraFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<SpecialOfferDetailLibraFacetFiltersFragment> {
    }
}
