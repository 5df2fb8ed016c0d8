package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailListValuesFilterFragment;

public interface SpecialOfferDetailListValuesFilterFragmentSubcomponent extends AndroidInjector<SpecialOfferDetailListValuesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<SpecialOfferDetailListValuesFilterFragment> {
    }
}
