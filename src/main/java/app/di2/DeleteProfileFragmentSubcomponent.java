/*
 * Declares the dagger.android injector for DeleteProfileFragment and the nested factory that
 * creates one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.deleteProfileInfo.DeleteProfileFragment;

public interface DeleteProfileFragmentSubcomponent extends AndroidInjector<DeleteProfileFragment> {
  interface Builder extends AndroidInjector.Factory<DeleteProfileFragment> {}
}
