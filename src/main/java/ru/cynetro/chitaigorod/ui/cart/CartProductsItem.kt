/*
 * Renders the cart summary block as a lazy-list item, using the footer of the given cart state.
 */
package ru.cynetro.chitaigorod.ui.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.CartSummary

class CartProductsItem(private val state: CartState) {
    @Composable
    fun LazyItemScope.renderContent() {
        // A null footer gives the summary a null cart and an empty product list rather than
        // failing.
        val footer = state.cartFooter
        CartSummary(
            Modifier.padding(horizontal = 16.dp),
            cart = footer?.cart,
            cartProducts = footer?.cartProducts.orEmpty(),
            isLoggedIn = state.isSignedIn,
        )
    }
}
