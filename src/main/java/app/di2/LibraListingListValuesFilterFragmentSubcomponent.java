package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingListValuesFilterFragment;

public interface LibraListingListValuesFilterFragmentSubcomponent extends AndroidInjector<LibraListingListValuesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<LibraListingListValuesFilterFragment> {
    }
}
