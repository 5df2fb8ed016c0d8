/*
 * Shows a list of trending products and sends taps on them to shared product-handling logic.
 * onCreate starts loading through the view model. observeState pushes each successful result into
 * the adapter and the view flipper. setupViews wires the toolbar, the recycler and the retry and
 * error-report callbacks. Product actions and opens are passed on to a ProductsStateHolder owned
 * by the fragment. When the navigation arguments carry a non-empty query, the list is scrolled to
 * the first product whose title equals it.
 */
package ru.cynetro.chitaigorod.ui.trending

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.state.FeatureFlagsProvider as FeatureFlagsPublicProvider
import core.Resource
import extensions.NavigationIcon
import extensions.setupNavigation
import extensions.showToast
import javax.inject.Inject
import products.ProductActionsViewModel
import products.ProductsStateHolder
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.databinding.FragmentTrendingProductsBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import trendingproducts.TrendingProductsAdapter
import trendingproducts.TrendingProductsArgs
import trendingproducts.TrendingProductsViewModel

class TrendingProductsFragment :
    BaseFragment(R.layout.fragment_trending_products) {

    /**
     * Does the real work behind handleProductAction and openProduct. There is one instance per
     * fragment.
     */
    private val productsState = ProductsStateHolder<ProductActionsViewModel<ProductStateful>>()

    @Inject
    lateinit var trendingProductsAdapter: TrendingProductsAdapter

    /**
     * Navigation arguments of type TrendingProductsArgs. Only query is read, to choose where to
     * scroll after a load.
     */
    private val productsViewModel by navArgs<TrendingProductsArgs>()

    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives as long as the
     * fragment, not the activity.
     */
    private val trendingViewModel: TrendingProductsViewModel by createViewModelLazy(
        TrendingProductsViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private val _binding by viewBinding(FragmentTrendingProductsBinding::bind)

    override fun observeState() {
        with(trendingViewModel) {
            observe(products) {
                // Only Success is handled here. Other Resource states reach neither the adapter
                // nor the view flipper through this observer.
                when (it) {
                    is Resource.Success -> {
                        val productsList = it.data

                        trendingProductsAdapter.submitList(productsList)

                        productsViewModel.query?.let { query ->
                            if (query.isNotEmpty()) {
                                val productsRecyclerView = _binding.productsRecycler

                                // Matching is exact, using ==. For example, titles A, B, C with
                                // query B give index 1.
                                val positionIndex = productsList.indexOfFirst { item -> item.title == query }

                                productsRecyclerView.scrollToPosition(positionIndex)
                            }
                        }

                        _binding.viewFlipperTrending.setState(it)
                    }
                }
            }

            // The remaining observers are registered once, beside the products observer
            observe(errorMessages) { errorMessage -> showToast(errorMessage) }
            // If the fragment has no activity, activity is null and the title update is skipped.
            observe(toolbarTitle) { productTitle ->
                activity?.runOnUiThread {
                    _binding.toolbarLayout.toolbar.title = productTitle
                }
            }
            // These casts require the host to be MainActivity; any other host throws
            // ClassCastException.
            observe(signInPrompt) { (activity as MainActivity).showMessage(R.string.dialog_sign_in_preorders_message) }
            observe(actionDialog) { dialog -> (activity as MainActivity).showDialog(dialog.title, dialog.message) }
        }
    }

    override fun setupViews() {
        _binding.toolbarLayout.toolbar.setupNavigation(
            navigationIcon = NavigationIcon.BACK,
            navigationAction = { findNavController().navigateUp() }
        )

        with(_binding.productsRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = trendingProductsAdapter
            // With no item animator, a resubmitted list updates rows without change animations.
            itemAnimator = null
        }

        // For Open actions, the product entity is tagged with screenName and the toolbar title
        // shown at the moment of the tap, before the action is handed on.
        trendingProductsAdapter.setOnActionClick { action, _ ->
            if (action is ProductAction.Open) {
                action.product.entity.setAnalyticListFields(
                    screenName,
                    _binding.toolbarLayout.toolbar.title.toString()
                )
            }

            handleProductAction(
                action,
                trendingViewModel,
                findNavController(),
                featureFlags,
                requireActivity() as BottomBarTabsNavigationHandler
            )
        }

        // A plain product click opens the product with no list name, no list id and position -1.
        trendingProductsAdapter.setOnProductClick { productStateful ->
            openProduct(productStateful, null, findNavController(), null, -1, featureFlags)
        }

        _binding.viewFlipperTrending.setRetryMethod {
            // Calls the same load as onCreate; the new result arrives through the products
            // observer.
            trendingViewModel.loadProducts()
        }

        _binding.viewFlipperTrending.setSendErrorReport {
            (activity as MainActivity).sendErrorReport(it)
        }
    }

    /**
     * Passes its arguments unchanged to productsState.
     */
    fun handleProductAction(
        action: ProductAction,
        viewModel: ProductActionsViewModel<ProductStateful>,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider,
        bottomBarTabsNavigationHandler: BottomBarTabsNavigationHandler
    ) {
        productsState.handleProductAction(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler
        )
    }

    fun openProduct(
        product: ProductStateful,
        listName: String?,
        navController: NavController,
        listId: String?,
        position: Int,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider
    ) {
        productsState.openProduct(product, listName, navController, listId, position, featureFlagsPublicProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs once per fragment instance, so the load is not repeated each time the view
        // is recreated.
        trendingViewModel.loadProducts()
        trendingViewModel.subscribe()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view. Detaching it here lets the
        // recycler be released; setupViews attaches it again.
        _binding.productsRecycler.adapter = null
        super.onDestroyView()
    }
}
