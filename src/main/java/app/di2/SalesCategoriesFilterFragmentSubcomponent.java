package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.sales.SalesCategoriesFilterFragment;

public interface SalesCategoriesFilterFragmentSubcomponent extends AndroidInjector<SalesCategoriesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<SalesCategoriesFilterFragment> {
    }
}
