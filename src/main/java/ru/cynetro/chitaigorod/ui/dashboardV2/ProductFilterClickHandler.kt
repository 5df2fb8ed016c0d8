/*
 * Handles a product card action inside a compilation. Every action is stamped with the content
 * type, the compilation title as list name and a one-based position (index 4 becomes 5), then
 * passed to onViewAction with the home view model.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import ru.cynetro.chitaigorod.ui.views.ProductCardAction

class ProductFilterClickHandler(
    private val fragment: DashboardFragmentV2,
) : (action: ProductCardAction, compilationTitle: String, index: Int) -> Unit {
    override fun invoke(action: ProductCardAction, compilationTitle: String, index: Int) {
        action.product.entity.setAnalyticListFields(
            fragment.contentType(),
            listName = compilationTitle,
            position = index + 1,
        )
        fragment.onViewAction(action, DashboardFragmentV2.getHomeViewModelOf(fragment))
    }
}
