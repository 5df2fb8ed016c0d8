package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.briroRen.thankyou.BriroRenThankYouFragment;

public interface BriroRenThankYouFragmentSubcomponent extends AndroidInjector<BriroRenThankYouFragment> {
    interface Builder extends AndroidInjector.Factory<BriroRenThankYouFragment> {
    }
}
