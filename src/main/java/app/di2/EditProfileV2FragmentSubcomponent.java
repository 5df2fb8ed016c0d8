package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileV2Fragment;

public interface EditProfileV2FragmentSubcomponent extends AndroidInjector<EditProfileV2Fragment> {
    interface Factory extends AndroidInjector.Factory<EditProfileV2Fragment> {
    }
}
