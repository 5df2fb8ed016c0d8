package app.product.dialog

import P1.l_2
import app.inject.AppNavDirections
import app.state.FeatureFlagsProvider
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.toProductMainInfo
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds
import ru.cynetro.chitaigorod.ui.views.ProductAction

/**
 * This class turns a ProductAction into a listener call or a navigation step, depending on the
 * action.
 */
class ProductActionNavigator<T : ProductActionListener> {

    fun handleAction(
        action: ProductAction,
        viewModel: T,
        navController: l_2,
        featureFlagsPublicProvider: FeatureFlagsProvider,
        bottomBarTabsNavigationHandler: MainNavigator
    ) {
        when (action) {
            is ProductAction.GoToCart -> {
                bottomBarTabsNavigationHandler.navigateToTab(MainNavigator.BottomBarTab.CART, false)
            }
            is ProductAction.ProductActionItem -> {
                // ProductActionItem leads to removeFromCart, not addToCart.
                viewModel.removeFromCart(action.item)
            }
            is ProductAction.ShowPreorderDialog -> {
                // The product entity supplies both the startSale date text and the product itself.
                viewModel.showPreorderDialog(action.item.entity.startSale, action.item.entity)
            }
            is ProductAction.NotifyWhenAvailable -> {
                viewModel.notifyWhenAvailable(action.item)
            }
            is ProductAction.ShowSellaRio -> {
                // The shop-id list is always empty here; only the product info is filled in.
                val directions = AppNavDirections.sellaRioAction(
                    availableShopsIds = AvailableShopsIds(listOf()),
                    product = toProductMainInfo(action.item)
                )
                navController.R(directions)
            }
            is ProductAction.ToggleBookmark -> {
                viewModel.toggleBookmark(action.item)
            }
            is ProductAction.GoToFavourites -> {
                bottomBarTabsNavigationHandler.navigateToTab(MainNavigator.BottomBarTab.FAVOURITES, false)
            }
        }
    }

    /**
     * Only the product id, contentListName and shelf position go into the directions. The other
     * arguments are not read.
     */
    fun openProductDetails(
        product: ProductStateful,
        contentListName: String?,
        navController: l_2,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider
    ) {
        navController.R(
            AppNavDirections.productAction(
                id = product.id,
                afContentList = contentListName,
                productShelfName = productShelf,
                productShelfIndex = productShelfIndex
            )
        )
    }

}
