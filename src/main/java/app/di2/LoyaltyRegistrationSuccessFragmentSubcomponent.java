package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.loyaltyRegistrationSuccess.LoyaltyRegistrationSuccessFragment;

public interface LoyaltyRegistrationSuccessFragmentSubcomponent extends AndroidInjector<LoyaltyRegistrationSuccessFragment> {
    interface Factory extends AndroidInjector.Factory<LoyaltyRegistrationSuccessFragment> {
    }
}
