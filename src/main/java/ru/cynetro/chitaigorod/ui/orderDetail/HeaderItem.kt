/*
 * Lazy-list item whose Content delegates header rendering to the fragment's static renderer,
 * passing the held fragment.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HeaderItem(
    private val fragment: OrderDetailFragment
) {
    @Composable
    fun LazyItemScope.Content() {
        OrderDetailFragment.renderHeaderStatic(fragment)
    }
}
