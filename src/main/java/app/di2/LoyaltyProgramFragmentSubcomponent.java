package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.loyaltyProgram.LoyaltyProgramFragment;

public interface LoyaltyProgramFragmentSubcomponent extends AndroidInjector<LoyaltyProgramFragment> {
    interface Factory extends AndroidInjector.Factory<LoyaltyProgramFragment> {
    }
}
