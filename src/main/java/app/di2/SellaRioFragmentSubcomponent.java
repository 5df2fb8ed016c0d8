package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.sellario.SellaRioFragment;

public interface SellaRioFragmentSubcomponent extends AndroidInjector<SellaRioFragment> {
    interface Factory extends AndroidInjector.Factory<SellaRioFragment> {
    }
}
