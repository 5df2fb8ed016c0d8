package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.deleteProfileInfo.DeleteProfileFragment;

/**
 * The Builder's type argument must match this one: DeleteProfileFragment.
 */
public interface DeleteProfileFragmentSubcomponent extends b_2<DeleteProfileFragment> {
  interface Builder extends b_2.a_2<DeleteProfileFragment> {}
}
