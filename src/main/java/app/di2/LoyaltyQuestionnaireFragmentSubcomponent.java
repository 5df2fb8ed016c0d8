package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.loyaltyProgramRegistrationForm.LoyaltyQuestionnaireFragment;

public interface LoyaltyQuestionnaireFragmentSubcomponent extends AndroidInjector<LoyaltyQuestionnaireFragment> {
    interface Factory extends AndroidInjector.Factory<LoyaltyQuestionnaireFragment> {
    }
}
