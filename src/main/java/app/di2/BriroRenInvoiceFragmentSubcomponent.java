package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceFragment;

public interface BriroRenInvoiceFragmentSubcomponent extends AndroidInjector<BriroRenInvoiceFragment> {
    interface Builder extends AndroidInjector.Factory<BriroRenInvoiceFragment> {
    }
}
