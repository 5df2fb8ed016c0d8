package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.auth.AuthFragment;

public interface AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {
    interface Builder extends AndroidInjector.Factory<AuthFragment> {
    }
}
