/*
 * Maps each ProductAction either to a call on the ProductActionListener passed in, or to
 * navigation through a NavController or a MainNavigator. It also opens a product's details screen
 * by id. The class holds no state, so every collaborator is passed in on each call, and one
 * instance can serve any screen.
 */
package app.product.dialog

import androidx.navigation.NavController
import app.inject.AppNavDirections
import app.state.FeatureFlagsProvider
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.toProductMainInfo
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds
import ru.cynetro.chitaigorod.ui.views.ProductAction

/**
 * This class turns a ProductAction into a listener call or a navigation step, depending on the
 * action; the actions not named here do nothing.
 */
class ProductActionNavigator<T : ProductActionListener> {

    /**
     * Only the matching branch runs, and each branch either calls the listener or navigates, never
     * both.
     */
    fun handleAction(
        action: ProductAction,
        viewModel: T,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsProvider,
        bottomBarTabsNavigationHandler: MainNavigator
    ) {
        when (action) {
            is ProductAction.GoToCart -> {
                // Switches the main bottom bar to the cart tab rather than pushing a destination
                // onto navController.
                bottomBarTabsNavigationHandler.navToBottomBarTab(MainNavigator.BottomBarTab.CART, false)
            }
            is ProductAction.ProductActionItem, is ProductAction.Buy -> {
                // ProductActionItem (and the product view's Buy) leads to removeFromCart, not addToCart.
                viewModel.removeFromCart(action.product)
            }
            is ProductAction.ShowPreorderDialog -> {
                // Both the sale start and the entity come from the wrapped product, so the
                // listener receives a plain Product instead of the stateful wrapper.
                viewModel.showPreorderDialog(action.product.entity.startSale, action.product.entity)
            }
            is ProductAction.NotifyWhenAvailable -> {
                viewModel.notifyWhenAvailable(action.product)
            }
            is ProductAction.ShowSellaRio -> {
                // Builds the destination with an empty shop id list, so the target receives no
                // preselected shop ids, only the product's main info from toProductMainInfo.
                val directions = AppNavDirections.sellaRioAction(
                    availableShopsIds = AvailableShopsIds(listOf()),
                    product = action.product.toProductMainInfo()
                )
                navController.navigate(directions)
            }
            is ProductAction.ToggleBookmark -> {
                viewModel.toggleBookmark(action.product)
            }
            is ProductAction.GoToFavourites -> {
                // Like GoToCart, favourites are reached by switching bottom bar tabs rather than
                // through navController.
                bottomBarTabsNavigationHandler.navToBottomBarTab(MainNavigator.BottomBarTab.FAVOURITES, false)
            }
            else -> Unit
        }
    }

    /**
     * Navigates to the product screen by id and forwards the content list name, shelf name and
     * shelf index as arguments; either name may be null.
     */
    fun openProductDetails(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider
    ) {
        navController.navigate(
            AppNavDirections.productAction(
                id = product.id,
                afContentList = contentListName,
                productShelfName = productShelf,
                productShelfIndex = productShelfIndex
            )
        )
    }

}
