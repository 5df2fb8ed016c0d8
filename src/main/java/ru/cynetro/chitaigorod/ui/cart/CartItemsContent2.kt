/*
 * Adds one swipeable product card per cart product to a lazy list and forwards every card callback
 * to the matching caller lambda, with onContribution routed to onRemoveClick. It also sets the
 * caller-supplied state flag to true each time a card is composed.
 */
package ru.cynetro.chitaigorod.ui.cart

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import productcard.CartProductSwipeableCard

/**
 * Контент списка товаров корзины
 */
fun LazyListScope.CartItemsContent2(
    items: List<CartItem.CartProduct>,
    onItemClick: (CartItem.CartProduct) -> Unit,
    onIncreaseClick: (CartItem.CartProduct) -> Unit,
    onDecreaseClick: (CartItem.CartProduct) -> Unit,
    onRemoveClick: (CartItem.CartProduct) -> Unit,
    onSelectClick: (CartItem.CartProduct) -> Unit,
    onFavoriteClick: (CartItem.CartProduct) -> Unit,
    onFavoriteDeleteClick: () -> Unit,
    goToProductDetail: (CartItem.CartProduct) -> Unit,
    state: MutableState<Boolean>,
) {
    // Keying by product id lets Compose keep each card's state when items move; two products with
    // the same id would collide, and the lazy list rejects duplicate keys at runtime.
    items(
        items = items,
        key = { item -> item.product.id }
    ) { item ->
        CartProductSwipeableCard(
            product = item,
            lastViewedItem = false,
            onItemClick = { onItemClick(it) },
            onIncreaseQuantityClick = { onIncreaseClick(it) },
            onDecreaseQuantityClick = { onDecreaseClick(it) },
            onContribution = { onRemoveClick(it) },
            onSelectClick = { onSelectClick(it) },
            onFavoriteClick = { onFavoriteClick(it) },
            onFavoriteDeleteClick = onFavoriteDeleteClick,
            onProductDetailsClick = { goToProductDetail(it) }
        )
        state.value = true
    }
}
