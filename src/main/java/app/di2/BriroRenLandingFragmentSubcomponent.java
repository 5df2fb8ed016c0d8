package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingFragment;

public interface BriroRenLandingFragmentSubcomponent extends AndroidInjector<BriroRenLandingFragment> {
    interface Builder extends AndroidInjector.Factory<BriroRenLandingFragment> {
    }
}
