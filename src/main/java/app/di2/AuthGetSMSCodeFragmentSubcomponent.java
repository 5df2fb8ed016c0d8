package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.smsVerification.AuthGetSMSCodeFragment;

public interface AuthGetSMSCodeFragmentSubcomponent extends AndroidInjector<AuthGetSMSCodeFragment> {
    interface Builder extends AndroidInjector.Factory<AuthGetSMSCodeFragment> {
    }
}
