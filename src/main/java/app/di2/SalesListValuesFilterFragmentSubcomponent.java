package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.sales.SalesListValuesFilterFragment;

public interface SalesListValuesFilterFragmentSubcomponent extends AndroidInjector<SalesListValuesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<SalesListValuesFilterFragment> {
    }
}
