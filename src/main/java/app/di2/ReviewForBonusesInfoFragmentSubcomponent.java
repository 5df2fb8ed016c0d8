package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reviewforbonuses.ReviewForBonusesInfoFragment;

public interface ReviewForBonusesInfoFragmentSubcomponent extends AndroidInjector<ReviewForBonusesInfoFragment> {
    interface Builder extends AndroidInjector.Factory<ReviewForBonusesInfoFragment> {
    }
}
