package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.signUp.SignUpFragment;

public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {
    interface Builder extends AndroidInjector.Factory<SignUpFragment> {
    }
}
