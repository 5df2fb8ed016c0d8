package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingCategoriesFilterFragment;

public interface LibraListingCategoriesFilterFragmentSubcomponent extends AndroidInjector<LibraListingCategoriesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<LibraListingCategoriesFilterFragment> {
    }
}
