package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileFragment;

/**
 * The Builder's type argument must match this one: EditProfileFragment.
 */
public interface EditProfileFragmentSubcomponent extends b_2<EditProfileFragment> {

  interface Builder extends b_2.a_2<EditProfileFragment> {

  }
}
