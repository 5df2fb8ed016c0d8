package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;

public interface BonusTransactionListFragmentSubcomponent extends AndroidInjector<BonusTransactionListFragment> {
    interface Builder extends AndroidInjector.Factory<BonusTransactionListFragment> {
    }
}
