package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressFragment;

public interface SearchAddressFragmentSubcomponent extends AndroidInjector<SearchAddressFragment> {
    interface Factory extends AndroidInjector.Factory<SearchAddressFragment> {
    }
}
