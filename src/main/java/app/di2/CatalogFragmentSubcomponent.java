package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.catalog.CatalogFragment;

public interface CatalogFragmentSubcomponent extends AndroidInjector<CatalogFragment> {
    interface Builder extends AndroidInjector.Factory<CatalogFragment> {
    }
}
