package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.catalog.CatalogCategoriesFilterFragment;

public interface CatalogCategoriesFilterFragmentSubcomponent extends AndroidInjector<CatalogCategoriesFilterFragment> {
    interface Builder extends AndroidInjector.Factory<CatalogCategoriesFilterFragment> {
    }
}
