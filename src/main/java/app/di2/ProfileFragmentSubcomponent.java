package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.profiletab.ProfileFragment;

/**
 * The Builder's type argument must match this one: ProfileFragment.
 */
public interface ProfileFragmentSubcomponent extends b_2<ProfileFragment> {
  interface Builder extends b_2.a_2<ProfileFragment> {}
}
