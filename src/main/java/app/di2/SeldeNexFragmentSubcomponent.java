package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment;

public interface SeldeNexFragmentSubcomponent extends AndroidInjector<SeldeNexFragment> {
    interface Factory extends AndroidInjector.Factory<SeldeNexFragment> {
    }
}
