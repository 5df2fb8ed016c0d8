/*
 * Handles a tap on a product inside a dashboard compilation. It records a product click and a
 * transition event, then passes the product to the fragment's product action, with the compilation
 * title as context.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.navigation.fragment.findNavController
import ru.cynetro.chitaigorod.data.model.ProductStateful

internal class CompilationProductClickHandler(
    private val fragment: DashboardFragmentV2,
) {

    fun onCompilationProductClicked(
        productStateful: ProductStateful,
        productIndex: Int,
        compilationTitle: String,
        promoProductIndex: Int,
    ) {
        fragment.analytics.trackProductClick(
            productStateful,
            productIndex,
            null,
            fragment.screenName,
            compilationTitle,
            promoProductIndex + 1,
        )
        fragment.analytics.trackTransition(
            "CompilationProductClick",
            compilationTitle
        )
        fragment.onProductAction(
            productStateful,
            compilationTitle,
            fragment.findNavController(),
            compilationTitle,
            promoProductIndex + 1,
            fragment.analyticsSource,
        )
    }
}
