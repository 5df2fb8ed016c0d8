/*
 * Loads a book series by the id from navigation arguments and renders it as a collapsing header
 * above a vertical list of blocks. onCreate starts the load and the product subscription.
 * onViewCreatedExtra observes blocks, product updates, errors and preorder events, and initViews
 * wires the toolbar, RecyclerView, adapter callbacks and retry. On a non-empty result, the first
 * block is treated as a BookSeriesDetail that sets the title, share menu and image. The outcome of
 * the image load then switches the toolbar between white and gray styling through
 * updateToolbarIcons.
 */
package ru.cynetro.chitaigorod.ui.bookSeriesDetail

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookseries2.BookSeriesAdapter
import app.bookseries2.BookSeriesDetailFragmentArgs
import app.bookseries2.BookSeriesViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.common.FragmentViewModelFactory
import app.ui.common.FragmentViewModelStore
import app.extensions.GlideListener
import app.extensions.loadImageWithListener
import app.extensions.showSnackbar
import javax.inject.Inject
import app.product.dialog.ProductActionNavigator
import app.product.dialog.ProductStateViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.BookSeriesDetail
import ru.cynetro.chitaigorod.databinding.FragmentBookSeriesDetailBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import specialoffer.SpecialOfferDetailToolbarBinder
import app.state.LoadResult
import share.ShareHelper

/**
 * Screen for one book series. It shows a header, a share action and a product list. Product
 * actions go through ProductActionNavigator.
 */
class BookSeriesDetailFragment : BaseFragment(R.layout.fragment_book_series_detail) {

    companion object {

        /**
         * Passed to setInitialPrefetchItemCount on the list's LinearLayoutManager; no grid span is
         * set from it in this class.
         */
        private const val SPAN_COUNT = 8
    }

    private val _binding by viewBinding(FragmentBookSeriesDetailBinding::bind)
    private val args by navArgs<BookSeriesDetailFragmentArgs>()
    private val viewModel: BookSeriesViewModel by createViewModelLazy(
        BookSeriesViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )

    /**
     * Null until the first successful load binds the series, so product actions fired before that
     * send a null articleName.
     */
    private var seriesTitle: String? = null

    private val productActionNavigator = ProductActionNavigator<ProductStateViewModel>()

    @Inject
    lateinit var specialOfferDetailToolbarHelper: SpecialOfferDetailToolbarBinder

    @Inject
    lateinit var bookSeriesDetailAdapter: BookSeriesAdapter

    @Inject
    lateinit var shareHelper: ShareHelper

    override fun onViewCreatedExtra() {
        observeLiveData(viewModel.getBlocks()) {
            _binding.stateFlipper.showResult(it)
            when (it) {
                is LoadResult.Success -> {
                    // An empty Success list binds nothing and leaves the adapter as it was, but
                    // the float header is still shown.
                    if (it.data.isNotEmpty()) {
                        // The cast requires the first block to be the series header; any other
                        // type throws ClassCastException. The header block also stays in the
                        // adapter's items.
                        bindBookSeriesDetail(it.data[0] as BookSeriesDetail)
                        bookSeriesDetailAdapter.items = it.data.toMutableList()
                        // notifyDataSetChanged rebinds every row; with itemAnimator set to null in
                        // initViews, nothing is animated.
                        bookSeriesDetailAdapter.notifyDataSetChanged()
                    }
                    specialOfferDetailToolbarHelper.setFloatHeaderVisible(true)
                }
                is LoadResult.Loading -> {
                    specialOfferDetailToolbarHelper.setFloatHeaderVisible(false)
                }
                is LoadResult.Failure -> {
                    // Removes the share item inflated by bindBookSeriesDetail, so the share action
                    // is gone until a later success inflates it again.
                    _binding.toolbarBookSeriesDetail.menu.clear()
                    // With no series loaded there is no header image, so the no-image styling is
                    // applied.
                    updateToolbarIcons(isImageVisible = false)
                    specialOfferDetailToolbarHelper.setFloatHeaderVisible(false)
                }
                is LoadResult.Initial -> Unit
            }
        }

        observeLiveData(viewModel.productsList) {
            bookSeriesDetailAdapter.updateProducts(it)
        }

        //Update products in list
        observeLiveData(viewModel.productState) {
            // A single changed product is wrapped in a list so it goes through the same
            // updateProducts path as the bulk update above.
            bookSeriesDetailAdapter.updateProducts(listOf(it))
        }

        observeLiveData(viewModel.getErrors()) {
            showSnackbar(it)
        }

        // The emitted value is unused; every emission shows the same preorder message.
        observeLiveData(viewModel.inStockLive) {
           (activity as MainActivity).showMessageById(R.string.series_viewmodel_apply_preorder)
        }

        observeLiveData(viewModel.preorderEvent) {
            (activity as MainActivity).showProductDate(it.startSale, it.product)
        }

    }

    override fun initViews() {
        _binding.toolbarBookSeriesDetail.setNavigationOnClickListener { findNavController().popBackStack() }
        specialOfferDetailToolbarHelper.bind(
                _binding.appBarLayout,
                _binding.toolbarBookSeriesDetail,
                _binding.toolbarHeaderView,
                _binding.headerViewFloat
        )

        val rv = _binding.recyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.setRecycleChildrenOnDetach(true)
        layoutManager.setInitialPrefetchItemCount(SPAN_COUNT)

        rv.apply {
            this.layoutManager = layoutManager
            // With no item animator, updateProducts and notifyDataSetChanged change rows without
            // animation.
            itemAnimator = null
            adapter = bookSeriesDetailAdapter
            // Keeps up to 10 off-screen rows cached before they go back to the shared view pool.
            setItemViewCacheSize(10)
        }

        bookSeriesDetailAdapter.apply {
                setOnProductActionClickListener {

                    // Only item actions carry a product to tag. Screen name, series id as list id
                    // and the series title are set on the entity before handleAction runs.
                    if (it is ProductAction.ProductActionItem) {
                        it.product.entity.setAnalyticListFields(
                            screenName,
                            itemListId = args.bookSeriesId.toString(),
                            articleName = seriesTitle,

                        )
                    }

                    productActionNavigator.handleAction(it,
                        viewModel, this@BookSeriesDetailFragment.findNavController(),
                        featureFlagsProvider,
                        requireActivity() as BottomBarTabsNavigationHandler) }
                // productShelfIndex goes only to analytics, while openProductDetails gets null and
                // -1 in those argument slots; the list name is read from the float header's
                // current title.
                setOnProductClick { product, productShelfIndex ->
                    val contentListName = _binding.headerViewFloat.getHeaderTitleText()
                    productActionNavigator.openProductDetails(
                        product,
                        contentListName,
                        this@BookSeriesDetailFragment.findNavController(),
                        null,
                        -1,
                        featureFlagsProvider
                    )
                    appAnalyticsManager.trackProductPosition(
                        product,
                        productShelfIndex,
                        contentListName
                    )
                }
            }

        // Retry reloads with the same series id from the navigation args; the product subscription
        // made in onCreate is not repeated.
        _binding.stateFlipper.setRetryMethod { viewModel.loadSeries(args.bookSeriesId) }

        with(_binding) {
            stateFlipper.setSendErrorReport { (activity as MainActivity).applyTrackingParams(it) }
            // Fixes the header image's aspect ratio at 0.947 before any image loads.
            imageViewBookSeriesDetail.setAspectRatio(0.947f)
        }
    }

    private fun bindBookSeriesDetail(bookSeriesDetail: BookSeriesDetail) {
        with(_binding.toolbarBookSeriesDetail) {
            // Runs on every non-empty Success, and each call inflates the menu again; the share
            // click captures this bookSeriesDetail.
            inflateMenu(R.menu.menu_collapsing_toolbar)
            menu.findItem(R.id.item_share).setOnMenuItemClickListener {
                shareHelper.share(context, bookSeriesDetail)
                return@setOnMenuItemClickListener true
            }
        }

        seriesTitle = bookSeriesDetail.title
        _binding.toolbarHeaderView.setTitle(bookSeriesDetail.title, false)
        _binding.headerViewFloat.setTitle(bookSeriesDetail.title, false)

        // Toolbar styling waits on the image: success and failure both call updateToolbarIcons,
        // and until one fires the previous styling stays.
        _binding.imageViewBookSeriesDetail.loadImageWithListener(bookSeriesDetail.image, object : GlideListener {
            override fun onResourceReady(resource: Drawable?) {
                updateToolbarIcons(isImageVisible = true)
            }

            override fun onLoadFailed() {
                updateToolbarIcons(isImageVisible = false)
            }
        })
    }

    /**
     * Sets the placeholder and title colors first, which need no Context, and returns before
     * swapping icons if the fragment has no context. Example: false shows layoutNoImage, gray9096
     * titles, the expand share icon and the plain back arrow.
     */
    fun updateToolbarIcons(isImageVisible: Boolean) {
        val imageOff = !isImageVisible
        with(_binding) {
            layoutNoImage.isVisible = imageOff
            toolbarHeaderView.setTitleAndSubTitleColor(if (isImageVisible) R.color.white else R.color.gray9096)
            headerViewFloat.setTitleAndSubTitleColor(if (isImageVisible) R.color.white else R.color.gray9096)

            val context = context ?: return

            // The share item is absent before bindBookSeriesDetail or after the Failure branch
            // clears the menu, and then the ?. calls skip the icon.
            toolbarBookSeriesDetail.menu?.findItem(R.id.item_share)
                ?.setIcon(
                    if (isImageVisible) ContextCompat.getDrawable(context, R.drawable.ic_book_series_collapse)
                    else ContextCompat.getDrawable(context, R.drawable.ic_book_series_expand)
                )

            toolbarBookSeriesDetail.setNavigationIcon(
                if (isImageVisible) ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_on_image)
                else ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_24)
            )
        }
    }

    /**
     * Loads once per fragment instance. subscribeToProducts feeds the updatedProduct and
     * updatedProducts observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same series id from the navigation args is reused by the retry set in initViews.
        viewModel.loadSeries(args.bookSeriesId)
        viewModel.subscribeToProducts()
    }
}
