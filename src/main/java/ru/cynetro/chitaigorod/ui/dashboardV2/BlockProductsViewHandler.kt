/*
 * Reports that a products block was shown. It sends the block's product entities, the content
 * type, the block title and a one-based position to analytics, so index 0 is sent as 1.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

class BlockProductsViewHandler(
    private val fragment: DashboardFragmentV2,
) : (block: DashboardUiBlock.Products, index: Int) -> Unit {
    override fun invoke(block: DashboardUiBlock.Products, index: Int) {
        with(fragment) {
            analytics().trackProductsView(
                block.products.map { it.entity },
                contentType(),
                block.title,
                index + 1
            )
        }
    }
}
