package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailCategoriesFilterFragment;

public interface SpecialOfferDetailCategoriesFilterFragmentSubcomponent extends AndroidInjector<SpecialOfferDetailCategoriesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<SpecialOfferDetailCategoriesFilterFragment> {
    }
}
