/*
 * Shows one compilation's products as a paged grid. onCreate hands CompilationViewModel the
 * compilation id from navigation args. bindActions turns the view model's streams into UI changes:
 * paging data, toolbar title, errors, sign-in dialogs and navigation. setupViews attaches the grid
 * and routes adapter callbacks through two handler objects bound to that same view model. A paging
 * load-state listener, registered in setupViews and removed in onDestroyView, drives both the
 * adapter's footer state and the view flipper.
 */
package ru.cynetro.chitaigorod.ui.compilation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import compilationdetail.CompilationDetailAdapter
import compilationdetail.CompilationDetailViewModel
import compilationdetail.CompilationViewModel
import extensions.NavigationIcon
import extensions.setupNavigation
import extensions.showMessage
import app.state.FeatureFlagsProvider as FeatureFlagsPublicProvider
import listitems.ListItem
import loading.LoadingState
import productactions.ProductActionHandler
import productactions.ProductActionsViewModel
import productactions.ProductStateActionHandler
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.databinding.FragmentCompilationBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductStateAction

class CompilationFragment : BaseFragment(R.layout.fragment_compilation) {

    companion object

    /**
     * actionSubject handles product actions and plain product opens, and stateSubject handles
     * state actions; both work against a ProductActionsViewModel over ListItem.
     */
    private val actionSubject = ProductActionHandler<ProductActionsViewModel<ListItem>>()
    private val stateSubject = ProductStateActionHandler<ProductActionsViewModel<ListItem>>()

    private val detailViewModel: CompilationDetailViewModel by navArgs()
    private val compilationViewModel: CompilationViewModel by createViewModelLazy(
            CompilationViewModel::class,
            { viewModelStore },
            factoryProducer = { viewModelFactory }
    )
    private val _binding: FragmentCompilationBinding by viewBinding(FragmentCompilationBinding::bind)
    /**
     * Must be assigned before setupViews or the pagingData observer run, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var compilationDetailAdapter: CompilationDetailAdapter

    /**
     * Asks the adapter for the type at this position, so position must be within the adapter's
     * current item range.
     */
    private fun isViewType(viewType: Int, position: Int): Boolean {
        return compilationDetailAdapter.getItemViewType(position) == viewType
    }

    // Items of view type 1 take a single column, all others span the whole row.
    private class ProductSpanSizeLookup(private val fragment: CompilationFragment) :
            GridLayoutManager.SpanSizeLookup() {
        /**
         * With a span count of 2, two consecutive type-1 items share a row, while a view of any
         * other type returns 2 and sits alone on its row.
         */
        override fun getSpanSize(position: Int): Int {
            return if (fragment.isViewType(1, position)) {
                1
            } else {
                2
            }
        }
    }

    /**
     * Two spans match the lookup's values: 1 means half width and 2 means full width.
     */
    private inner class ProductGridLayoutManager :
            GridLayoutManager(activity, 2) {
        init {
            setSpanSizeLookup(ProductSpanSizeLookup(this@CompilationFragment))
        }
    }

    override fun bindActions() {
        compilationViewModel.let {
            observe(it.signInForBookmarksRequired) {
                // The null check covers only a detached fragment; a host that is not MainActivity
                // throws ClassCastException.
                activity?.let { hostActivity ->
                    (hostActivity as MainActivity).showSignInDialog(R.string.dialog_sign_in_bookmarks_message)
                }
            }
            observe(it.pagingData) {
                // This overload of submitData takes the fragment's lifecycle, so the paging data
                // is collected while that lifecycle is active.
                compilationDetailAdapter.submitData(lifecycle, it)
            }
            observe(it.errorMessage) {
                showMessage(it)
            }

            observe(it.title) {
                // Posts the title change to the main thread; if the fragment has no activity, the
                // update is dropped.
                activity?.runOnUiThread {
                    _binding.toolbarLayout.toolbar.title = it
                }
            }

            observe(it.signInForPreordersRequired) {
                (activity as MainActivity).showSignInDialog(R.string.dialog_sign_in_preorders_message)
            }
            // Navigation requested by the view model is forwarded to MainActivity with its
            // destination and arguments.
            observe(it.navigationEvent) {
                (activity as MainActivity).navigate(it.destination, it.arguments)
            }
        }
    }

    override fun setupViews() {
        with(_binding.toolbarLayout.toolbar) {
            setupNavigation(NavigationIcon.BACK, launchNavigation = { onBackClicked(it) })
        }

        with(_binding.recyclerView) {
            layoutManager = ProductGridLayoutManager()
            adapter = compilationDetailAdapter
            // With no item animator, items that are rebound after product or state actions update
            // in place without animating.
            itemAnimator = null
        }

        compilationDetailAdapter.setOnProductActionListener { action ->
            if (action is ProductAction.Open) {
                action.productStateful.entity.setAnalyticListFields(screenName, detailViewModel.compilationId)
            }
            handleProductAction(
                    action,
                    compilationViewModel,
                    findNavController(),
                    featureFlagsPublicProvider,
                    requireActivity() as BottomBarTabsNavigationHandler
            )
        }
        compilationDetailAdapter.setOnProductStateActionListener { action ->
            action.productStateful.entity.setAnalyticListFields(screenName, detailViewModel.compilationId)
            handleProductStateAction(action, compilationViewModel)
        }
        compilationDetailAdapter.setOnProductClickListener {
            // A plain click opens the product with no list name, no list id and position -1.
            openProduct(it, null, findNavController(), null, -1, featureFlagsPublicProvider)
        }
        with(_binding.viewFlipperNewReleases) {
            // Retry asks the adapter to repeat its failed page load.
            setRetryMethod { compilationDetailAdapter.retry() }
            setSendErrorReport { errorInfo ->
                (activity as MainActivity).sendErrorReport(errorInfo)
            }
        }

        // It pairs with removeLoadStateListener in onDestroyView, so the listener does not keep
        // touching a view binding that has been destroyed.
        compilationDetailAdapter.addLoadStateListener(loadStateListener)
    }

    /**
     * A thin wrapper that passes every argument unchanged to actionSubject.
     */
    fun handleProductAction(
            action: ProductAction,
            viewModel: ProductActionsViewModel<ListItem>,
            navController: NavController,
            featureFlagsPublicProvider: FeatureFlagsPublicProvider,
            bottomBarTabsNavigationHandler: BottomBarTabsNavigationHandler
    ) {
        actionSubject.handleAction(
                action,
                viewModel,
                navController,
                featureFlagsPublicProvider,
                bottomBarTabsNavigationHandler
        )
    }

    fun handleProductStateAction(action: ProductStateAction, viewModel: ProductActionsViewModel<ListItem>) {
        stateSubject.handleAction(action, viewModel)
    }

    fun openProduct(
            product: ProductStateful,
            listName: String?,
            navController: NavController,
            listId: String?,
            position: Int,
            featureFlagsPublicProvider: FeatureFlagsPublicProvider
    ) {
        actionSubject.openProduct(product, listName, navController, listId, position, featureFlagsPublicProvider)
    }

    /**
     * The view model is prepared first and then given the compilation id, once per fragment
     * instance rather than once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compilationViewModel.prepare()
        compilationViewModel.setCompilationId(detailViewModel.compilationId)
    }

    override fun onDestroyView() {
        compilationDetailAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    /**
     * The order of branches matters: append states are checked first. If refresh is NotLoading and
     * append is Loading, the adapter shows LOADING and the flipper is left unchanged. If refresh
     * is Error and append is NotLoading, the adapter shows LOADED and the flipper shows the error.
     * The flipper changes only when append is neither loading nor failed.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        when {
            loadState.append is LoadState.Loading -> {
                compilationDetailAdapter.setLoadingState(LoadingState.LOADING)
            }
            loadState.append is LoadState.Error -> {
                compilationDetailAdapter.setLoadingState(LoadingState.FAILURE)
            }
            loadState.refresh is LoadState.Loading -> {
                compilationDetailAdapter.setLoadingState(LoadingState.LOADING)
                _binding.viewFlipperNewReleases.showLoading()
            }
            loadState.refresh is LoadState.Error -> {
                compilationDetailAdapter.setLoadingState(LoadingState.LOADED)
                // The cast holds because this branch is reached only when refresh is an Error.
                _binding.viewFlipperNewReleases.showError((loadState.refresh as LoadState.Error).error)
            }
            else -> {
                compilationDetailAdapter.setLoadingState(LoadingState.LOADED)
                _binding.viewFlipperNewReleases.showContent()
            }
        }
    }

    /**
     * Pops the navigation back stack, returning to the previous destination.
     */
    private fun onBackClicked(v: View) {
        findNavController().popBackStack()
    }
}
