/*
 * Wraps a ScreenEffect so it can be emitted as a paged products effect.
 */
package libra.state

import app.product.dialog.ScreenEffect

sealed class PagedProductsEffect {

    data class BasePagedProductsEffect(
        val basePagedProductsEffect: ScreenEffect
    ) : PagedProductsEffect()
}
