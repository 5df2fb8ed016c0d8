/*
 * Opens the product screen for the given index, passing the fragment's simple class name as the
 * source.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import navigation.AppDirections

internal class ProductIndexClickHandler(
    private val fragment: DashboardFragmentV2,
) {

    fun onProductIndexClicked(index: Int) {
        fragment.navigate(AppDirections.actionGlobalToProduct(index, fragment.javaClass.simpleName))
    }
}
