/*
 * Wraps a click callback so that it runs only while the given cart list reports isRecommend.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.cart2.HorizontalListInCart

class ActionIfEnabledListener(
    private val list: HorizontalListInCart,
    private val onClick: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        if (list.isRecommend) {
            onClick()
        }
    }
}
