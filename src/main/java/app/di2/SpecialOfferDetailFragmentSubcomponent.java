package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailFragment;

public interface SpecialOfferDetailFragmentSubcomponent extends AndroidInjector<SpecialOfferDetailFragment> {
    interface Factory extends AndroidInjector.Factory<SpecialOfferDetailFragment> {
    }
}
