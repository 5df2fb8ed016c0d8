package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.cart.CartFragment;

public interface CartFragmentSubcomponent extends AndroidInjector<CartFragment> {
    interface Builder extends AndroidInjector.Factory<CartFragment> {
    }
}
