package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.orders.horizontal.HorizontalOrdersFragment;

public interface HorizontalOrdersFragmentSubcomponent extends AndroidInjector<HorizontalOrdersFragment> {
    interface Factory extends AndroidInjector.Factory<HorizontalOrdersFragment> {
    }
}
