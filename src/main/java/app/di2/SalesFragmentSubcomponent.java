package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.sales.SalesFragment;

public interface SalesFragmentSubcomponent extends AndroidInjector<SalesFragment> {
    interface Factory extends AndroidInjector.Factory<SalesFragment> {
    }
}
