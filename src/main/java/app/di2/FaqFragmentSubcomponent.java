package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.faq.FaqFragment;

public interface FaqFragmentSubcomponent extends AndroidInjector<FaqFragment> {
    interface Builder extends AndroidInjector.Factory<FaqFragment> {
    }
}
