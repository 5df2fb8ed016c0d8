/*
 * Shows one article as a Compose screen inside a fragment and routes the article's links, sharing
 * and embedded product actions back to the app. onCreate starts the article request and the
 * product subscription, and onViewReady turns view-model events into activity messages.
 * renderScreen collects the view-model state and passes it to ArticleContent, which picks the top
 * bar and body from the load state. In the data state, ArticleBlocks renders each block by type:
 * image, product card, quote or HTML text. The retry button and onCreate both go through
 * requestArticle, so both send the same navigation arguments to the view model.
 */
package ru.cynetro.chitaigorod.ui.articleDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.cynetro.chitaigorod.R
import ui.articledetail.ArticleDetailFragmentArgs
import ui.articledetail.ArticleDetailViewModel
import app.ui.components.BrandBar
import app.ui.components.HtmlView
import app.ui.components.BrandColor as SnackbarColor
import app.ui.components.SnackbarHost
import app.ui.components.productCard
import app.extensions.hideKeyboard
import app.image2.showFallbackImage as FallbackImage
import javax.inject.Inject
import app.composeui.placeholder.ErrorContent
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.product.dialog.ProductStateViewModel
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.state.LoadResult as LoadableResult
import ru.cynetro.chitaigorod.data.model.ArticleBlockType
import ru.cynetro.chitaigorod.data.model.ArticleDetail
import ru.cynetro.chitaigorod.data.model.ArticleDetailDomain
import ru.cynetro.chitaigorod.data.model.ArticleImage
import ru.cynetro.chitaigorod.data.model.ArticleQuote
import ru.cynetro.chitaigorod.data.model.ArticleText
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailState.Companion.LoadState
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import share.ShareHelper
import app.topbar.CollapsingToolbarTitle
import app.topbar.CollapsingToolbar as CustomCollapsingToolbar
import app.topbar.collapsingToolbarScrollBehavior
import app.typography.body as articleAnnotation
import app.typography.appTypography as chgTypography
import app.typography.heading as toolbarCollapsedTitle
import app.typography.headline as toolbarTitle

/**
 * The fragment owns the navigator, dispatcher and view model that every composable below uses, so
 * those composables must run while the fragment is attached, because requireContext and
 * findNavController are called from them.
 */
class ArticleDetailFragment : BaseComposableFragment() {

    /**
     * Handles product actions and opening product details from a product card; it is handed the
     * view model, nav controller and activity on each call.
     */
    private val productActionNavigator = ProductActionNavigator<ProductStateViewModel>()

    /**
     * Used only for bookmark actions from product cards, which go straight to the view model
     * without navigation.
     */
    private val productActionDispatcher = ProductActionDispatcher<ProductStateViewModel>()

    /**
     * Scoped to this fragment, so its state outlives the Compose tree and recompositions but not
     * the fragment.
     */
    private val viewModel by viewModels<ArticleDetailViewModel>()

    /**
     * Carries articleId and articleUrlCode, which are read by requestArticle and titleOrId.
     */
    private val args by navArgs<ArticleDetailFragmentArgs>()

    /**
     * Read only by the share button, so injection must finish before the data state can be shown
     * and tapped.
     */
    @Inject
    lateinit var shareHelper: ShareHelper

    override val isBottomBarVisible: Boolean get() = true

    /**
     * Each observer maps one view-model stream to a UI effect or a state update.
     */
    override fun onViewReady() {
        observe(viewModel.getErrors()) { showErrorSnackbar(it) }
        // Uses a safe cast, so the message is dropped if the fragment has no MainActivity host.
        observe(viewModel.inStockLive) { (activity as MainActivity?)?.showMessageById(R.string.product_action_sign_in_required) }
        // Unlike the line above, this cast has no null check, so these two observers need a
        // MainActivity host.
        observe(viewModel.preorderEvent) { (activity as MainActivity).showProductDate(it.startSale, it.product) }
        observe(viewModel.notifyLive) { (activity as MainActivity).showMessageById(R.string.product_action_unavailable) }
        // Sends product state changes back into the view model so embedded product cards rebuild
        // from its updated state.
        observe(viewModel.productState) { viewModel.updateProductState(it) }
        observe(viewModel.productsList) { viewModel.updateProductStates(it) }
    }

    /**
     * Loading starts when the fragment is created, not each time its view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestArticle()
        viewModel.subscribeToProducts()
    }

    // ---- compose ----
    @Composable
    override fun renderScreen() {
        // Each new state from the flow recomposes the screen.
        val viewState by viewModel.state.collectAsState()

        // A missing article gives an empty title rather than null.
        ArticleContent(
            state = viewState,
            stateFlag = viewState.getLoadState(),
            domain = viewState.articleDetail,
            title = viewState.articleDetail?.title.orEmpty()
        )
    }

    @Composable
    fun ArticleContent(
        state: ArticleDetailState,
        stateFlag: LoadState,
        domain: ArticleDetailDomain?,
        title: String
    ) {
        // Connects list scrolling to the collapsing toolbar through the Scaffold's nestedScroll
        // modifier below.
        val collapsingToolbarState = collapsingToolbarScrollBehavior()
        // Starts false and is set by the header image callback. While true, the title and
        // annotation use base0 over the image; otherwise they use base1000 on the base100
        // background.
        var isImageLoaded by remember { mutableStateOf(false) }

        Scaffold(
            modifier = Modifier.nestedScroll(collapsingToolbarState.nestedScrollConnection),
            topBar = {
                when (stateFlag) {
                    // Loading and error both get a bar with only a back button, since there is no
                    // article to share.
                    LoadState.isLoading, LoadState.isError -> DefaultTopBar()
                    // The header takes its height from the toolbar, falls back to the placeholder
                    // drawable and crops to a 0.928 aspect ratio. Its remembered callback keeps
                    // one lambda instance across recompositions while writing isImageLoaded.
                    LoadState.isData -> CustomCollapsingToolbar(
                        Modifier.background(Color.Transparent),
                        {
                            IconButton(onClick = { findNavController().popBackStack() }) {
                                Icon(Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        {
                            // The share tap does nothing while domain is null.
                            IconButton(onClick = {
                                if (domain != null) {
                                    shareHelper.share(requireContext(), domain)
                                }
                            }) {
                                Icon(Icons.Filled.Share, contentDescription = null)
                            }
                        },
                        expandedTitleContent = {
                            Text(
                                text = domain?.annotation.orEmpty(),
                                modifier = Modifier.padding(top = 4.dp, bottom = 20.dp),
                                color = if (isImageLoaded) {
                                    // Light text is used only once the image behind it has loaded.
                                    BaseChGTheme.colorScheme.base0
                                } else {
                                    BaseChGTheme.colorScheme.base1000
                                },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = chgTypography.articleAnnotation
                            )
                        },
                        background = { height ->
                            FallbackImage(
                                domain?.image,
                                R.drawable.ic_article_image_placeholder,
                                Modifier
                                    .fillMaxWidth()
                                    .height(height)
                                    .background(
                                        if (isImageLoaded) Color.Transparent else BaseChGTheme.colorScheme.base100
                                    ),
                                ContentScale.Crop,
                                aspectRatio = 0.928f,
                                isImageLoaded = remember { { loaded: Boolean -> isImageLoaded = loaded } }
                            )
                        },
                        title = CollapsingToolbarTitle(
                            chgTypography.toolbarTitle,
                            chgTypography.toolbarCollapsedTitle,
                            if (isImageLoaded) BaseChGTheme.colorScheme.base0 else BaseChGTheme.colorScheme.base1000,
                            if (isImageLoaded) BaseChGTheme.colorScheme.base0 else BaseChGTheme.colorScheme.base1000,
                            title
                        ),
                        scrollBehavior = collapsingToolbarState,
                        elevation = 0.dp
                    )
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            Column {
                // The body switches on the same flag as the top bar, and paddingValues keeps it
                // clear of that bar.
                when (stateFlag) {
                    LoadState.isData -> ArticleBlocks(state, Modifier.padding(paddingValues))
                    // Retry calls requestArticle again with the unchanged navigation arguments.
                    LoadState.isError -> ErrorState(
                        state,
                        Modifier.padding(paddingValues),
                        onRetry = { requestArticle() }
                    )
                    // The brand loader fills the whole body while loading.
                    LoadState.isLoading -> BrandBar(Modifier.padding(paddingValues).fillMaxSize())
                }
            }
        }
    }

    // Top bar shown while the article is loading or failed to load
    @Composable
    private fun DefaultTopBar() {
        // Transparent, with no elevation and status-bar padding, so it sits over the container
        // colour like the collapsing toolbar.
        TopAppBar(
            title = {},
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = {
                IconButton(onClick = { findNavController().popBackStack() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    }

    @Composable
    fun ArticleBlocks(
        state: ArticleDetailState,
        modifier: Modifier = Modifier
    ) {
        // A null block list yields an empty column.
        LazyColumn(modifier.fillMaxWidth()) {
            // Keys are list positions, so items keep their key only while the block order stays
            // the same.
            state.articleBlocks?.forEachIndexed { index, block ->
                item(key = index) {
                    when (block.type) {
                        // The data is cast to the class matching block.type, and a mismatch throws
                        // ClassCastException. A block with a null image draws nothing.
                        ArticleBlockType.IMAGE -> {
                            (block.data as ArticleImage).image?.let { image ->
                                FallbackImage(
                                    image,
                                    R.drawable.ic_article_image_placeholder,
                                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                    ContentScale.FillWidth,
                                    aspectRatio = 1.745f,
                                    isImageLoaded = {}
                                )
                            }
                        }
                        // The position is found with indexOf, which uses equality, takes the first
                        // match and returns -1 if absent. For example, the second product in
                        // getProducts gets index 1 even if other blocks come before it.
                        ArticleBlockType.GOOD -> {
                            val product = block.data as ProductStateful
                            ProductItem(
                                product,
                                state.getRowBackgroundColor(product),
                                state.articleDetail?.title.orEmpty(),
                                state.getProducts().indexOf(product)
                            )
                        }
                        // A quote with null text is skipped.
                        ArticleBlockType.QUOTE -> {
                            (block.data as ArticleQuote).text?.let { text ->
                                QuoteBlock(text)
                            }
                        }
                        // HTML text gets top and side padding but none at the bottom, and its link
                        // taps go through openUrl.
                        ArticleBlockType.TEXT -> {
                            (block.data as ArticleText).text?.let { text ->
                                HtmlView(
                                    Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    text,
                                    requireContext(),
                                    super.isDarkTheme()
                                ) { url -> openUrl(url) }
                            }
                        }
                        // Unknown blocks keep their list slot but render nothing.
                        ArticleBlockType.UNKNOWN -> {}
                    }
                }
            }
        }
    }

    /**
     * Builds a product card for an embedded product. index is the product's position in
     * state.getProducts(), and title is the article title used as the analytics list name.
     */
    @Composable
    fun ProductItem(
        productItem: ProductStateful,
        color: Color,
        title: String,
        index: Int
    ) {
        // These five values are read from the entity once and passed to the card.
        val quote = productItem.entity.quote
        val image = productItem.entity.image
        val productTitle = productItem.entity.title
        val text = productItem.entity.text
        val authors = productItem.entity.authorsListString

        // The title parameter is the article title, so the analytics list name and the product
        // details screen both get the article name.
        productCard(
            quote = quote,
            imageUrl = image,
            title = productTitle,
            subtitle = authors,
            description = text,
            productItem = productItem,
            enabled = isDarkTheme(),
            context = requireContext(),
            backgroundColor = color,
            onLinkClick = { url -> openUrl(url) },
            onProductBookmarksActionClick = { action ->
                action.product.entity.setAnalyticListFields(screenName, titleOrId(), articleName = title)
                productActionDispatcher.dispatch(action, viewModel)
            },
            onProductActionClick = { action ->
                if (action is ProductAction.ItemAction) {
                    // Only ItemAction gets the analytics fields here, and other actions reach the
                    // navigator unchanged. Bookmark actions above always get them.
                    action.product.entity.setAnalyticListFields(screenName, titleOrId(), articleName = title)
                }
                productActionNavigator.handleAction(
                    action,
                    viewModel,
                    findNavController(),
                    featureFlagsProvider,
                    requireActivity() as BottomBarTabsNavigationHandler
                )
            },
            onProductClick = { product ->
                appAnalyticsManager.trackProductPosition(product, index, title)
                productActionNavigator.openProductDetails(
                    product,
                    title,
                    findNavController(),
                    null,
                    -1,
                    featureFlagsProvider
                )
            }
        )
    }

    /**
     * Draws a divider and icon row, the quote as HTML, then a closing divider.
     */
    @Composable
    fun QuoteBlock(quote: String) {
        Column {
            // Both dividers have weight 1f, so they split the leftover width equally and the icon
            // stays centred.
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalDivider(
                    Modifier.weight(1f).padding(end = 16.dp),
                    1.dp,
                    BaseChGTheme.colorScheme.base300
                )
                Icon(
                    painterResource(R.drawable.ic_article_product_placeholder),
                    "",
                    tint = BaseChGTheme.colorScheme.ultramarine500
                )
                HorizontalDivider(
                    Modifier.weight(1f).padding(start = 16.dp),
                    1.dp,
                    BaseChGTheme.colorScheme.base300
                )
            }
            Spacer(Modifier.height(4.dp))
            // Unlike text blocks, the quote has no padding of its own.
            HtmlView(
                Modifier.fillMaxWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                quote,
                requireContext(),
                super.isDarkTheme()
            ) { url -> openUrl(url) }
            // Spacing of 4 dp above and 10 dp below separates the quote from its dividers.
            Spacer(Modifier.height(10.dp))
            HorizontalDivider(thickness = 1.dp, color = BaseChGTheme.colorScheme.base300)
        }
    }

    /**
     * Builds the error view from the load result and wires retry and error reporting.
     */
    @Composable
    fun ErrorState(
        value: ArticleDetailState,
        modifier: Modifier = Modifier,
        onRetry: () -> Unit
    ) {
        // The Failure cast is made only after isFailure is true, so it cannot fail on another
        // result type.
        val err = if (value.articleDetailResult.isFailure()) {
            (value.articleDetailResult as LoadableResult.Failure<ArticleDetail>).throwable
        } else {
            // Any other result still produces an ApiException, so ErrorContent always receives a
            // throwable.
            ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        }
        // The report callback applies tracking params through MainActivity, hides the keyboard,
        // shows the report-sent snackbar and then leaves the screen.
        ErrorContent(
            requireContext(),
            err,
            onRetry,
            { params ->
                (activity as MainActivity).applyTrackingParams(params)
                hideKeyboard()
                val message = getString(R.string.search_error_report_sent)
                showSnackbar(SnackbarColor.BRAND_BLUE, message)
                findNavController().popBackStack()
            },
            modifier = modifier
        )
    }

    // A non-positive article id is sent as null, so the article is looked up by its url code
    private fun requestArticle() {
        // For example, articleId 0 or -5 becomes null and 57 stays 57, while "  abc " is sent as
        // "abc". titleOrId below uses the url code for analytics if its trimmed form is not empty,
        // otherwise the id as text.
        val idOrNull = if (args.articleId > 0) args.articleId else null
        val urlCode = args.articleUrlCode.trim()
        viewModel.loadArticle(idOrNull, urlCode)
    }

    // ---- utils ----
    private fun titleOrId(): String =
        if (args.articleUrlCode.trim().isNotEmpty()) args.articleUrlCode else args.articleId.toString()

    /**
     * A null url opens nothing but still returns true. With a non-MainActivity host, an
     * ACTION_VIEW intent is started, which throws ActivityNotFoundException if no app can handle
     * it.
     */
    private fun openUrl(url: String?): Boolean {
        if (url != null) {
            if (activity is MainActivity) {
                (activity as MainActivity).openLink(url)
            } else {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
            }
        }
        return true
    }

    companion object
}
