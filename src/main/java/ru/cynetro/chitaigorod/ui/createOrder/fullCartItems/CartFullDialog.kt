/*
 * Shows a cart and its products in a bottom sheet drawn with Compose. The secondary constructor
 * packs both into the fragment arguments, and the getters read them back on each access.
 * onCreateView wraps renderCartDialog in the app theme, whose providers come from the host
 * activity.
 */
package ru.cynetro.chitaigorod.ui.createOrder.fullCartItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import cartdialog.renderCartDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.main.MainActivity

/**
 * The cart and its products are kept in the arguments, so the framework can make the dialog again
 * (by the no-argument constructor) after a rotation or a process restore.
 */
class CartFullDialog() : BottomSheetDialogFragment() {

    constructor(cart: Cart, cartProducts: List<ProductStateful>) : this() {
        // A fresh ArrayList is stored, so later changes to the caller's list do not reach the
        // arguments.
        arguments = bundleOf("cart" to cart, "cartProducts" to ArrayList(cartProducts))
    }

    /**
     * requireArguments throws if no arguments were set, and the non-null assertion throws if the
     * key is absent, as when the no-argument constructor was used alone.
     */
    private val cart: Cart get() = requireArguments().getParcelable("cart")!!

    private val cartProducts: List<ProductStateful> get() = requireArguments().getParcelableArrayList("cartProducts")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The host is cast to MainActivity twice, so showing this dialog from any other
                // activity throws ClassCastException.
                BaseChGTheme(featureFlagsProvider = (requireActivity() as MainActivity).featureFlagsPublicProvider, preferencesProvider = (requireActivity() as MainActivity).preferencesProvider) {
                    renderCartDialog(
                        cart,
                        cartProducts
                    ) {
                        // The trailing lambda given to renderCartDialog closes the sheet.
                        dismiss()
                    }
                }
            }
        }
    }
}
