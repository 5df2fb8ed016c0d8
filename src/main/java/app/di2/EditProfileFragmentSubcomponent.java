/*
 * Declares the dagger.android injector for EditProfileFragment and the nested factory that creates
 * one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileFragment;

public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {

  interface Builder extends AndroidInjector.Factory<EditProfileFragment> {

  }
}
