package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;

public interface ActiveSessionsFragmentSubcomponent extends AndroidInjector<ActiveSessionsFragment> {
    interface Builder extends AndroidInjector.Factory<ActiveSessionsFragment> {
    }
}
