package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.createOrder.payment.SbpInfoFragment;

public interface SbpInfoFragmentSubcomponent extends AndroidInjector<SbpInfoFragment> {
    interface Factory extends AndroidInjector.Factory<SbpInfoFragment> {
    }
}
