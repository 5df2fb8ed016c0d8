package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFragment;

public interface LibraListingFragmentSubcomponent extends AndroidInjector<LibraListingFragment> {
    interface Factory extends AndroidInjector.Factory<LibraListingFragment> {
    }
}
