/*
 * Shows one static information page chosen by the navigation argument staticPageType. The fragment
 * asks StaticPageViewModel to load the page once, in onCreate. Compose then observes the view
 * model's page LiveData and lets showLoadable pick the loading, error or success UI. On success
 * the page type decides how it is shown: a WebView with a fixed address, HTML taken from the
 * loaded page's text, or a single line of tappable text. Link taps go through openUrl. Cookies are
 * written for the WebView address and cleared when the view is destroyed.
 */
package ru.cynetro.chitaigorod.ui.staticPages

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.staticpages.StaticPageFragmentArgs
import app.staticpages.StaticPageViewModel
import app.state.LoadResult
import com.google.android.material.snackbar.Snackbar
import app.ui.components.ClickableAnnotatedText
import app.ui.components.HtmlView
import app.ui.components.WebView
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentStoreProvider
import app.dialogs.showLoadable
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.StaticPage
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.topbar.drawBackTopBar
import app.extensions.clearCookies
import app.extensions.hideKeyboard

class StaticPageFragment : BaseComposableFragment() {

    companion object

    /**
     * Supplies staticPageType and staticPage, which drive both the load request and the layout.
     */
    private val navArgs: StaticPageFragmentArgs by navArgs()
    /**
     * The view model is created through the fragment-scoped store and factory providers.
     */
    private val viewModel: StaticPageViewModel by createViewModelLazy(
        StaticPageViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this)
    )
    override fun isDarkTheme(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here, not when the view is built, so a recreated view reuses the existing
        // result instead of requesting it again.
        loadPage()
    }

    @Composable
    override fun renderScreen() {
        // Recomposes whenever the view model posts a new LoadResult.
        val pageStateL = viewModel.getPageLiveData().observeAsState()
        val context = requireContext()
        showLoadable(
            context = context,
            loadableResult = pageStateL.value ?: LoadResult.Initial(),
            onRefresh = { loadPage() },
            onSendReport = ::onSubmitResult,
            onSuccess = { RenderScaffold(pageStateL.value) },
        )
    }

    @Composable
    fun RenderScaffold(pageResult: LoadResult<StaticPage>?) {
        Column(
            modifier = Modifier.systemBarsPadding()
                .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            RenderPage(pageResult)
        }
    }

    @Composable
    fun RenderPage(pageResult: LoadResult<StaticPage>?) {
        // Nothing is drawn unless the result carries data.
        val page = pageResult?.getDataOrNull() ?: return
        // A null or empty page title falls back to a string resource. For example, BONUS_RULES
        // with an empty title shows personal_loyalty_info, and DELIVERY_AND_PAYMENT shows the
        // default static page title.
        val title = page.title.takeIf { !it.isNullOrEmpty() }
            ?: when (navArgs.staticPageType) {
                StaticPageType.BONUS_RULES, StaticPageType.LOYALTY_INFO -> stringResource(R.string.personal_loyalty_info)
                else -> stringResource(R.string.navigation_static_page_default_title)
            }

        drawBackTopBar(
            title = title,
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            onBack = { findNavController().navigateUp() }
        )

        // Each page type maps to exactly one of three renderers: a web page, server HTML, or a
        // tappable notice.
        when (navArgs.staticPageType) {
            StaticPageType.BONUS_RULES,
            StaticPageType.LOYALTY_INFO,
            StaticPageType.PERSONA_DATA_AGREEMENT,
            StaticPageType.PERSONAL_DATA_POLICY,
            StaticPageType.ABOUT_COMPANY,
            StaticPageType.TERMS_OF_SERVICE -> {

                // These types ignore the loaded page body and open a fixed address per type.
                val url = when (navArgs.staticPageType) {
                    StaticPageType.BONUS_RULES -> "https://www.shop.example/bonus-program/bonus-rules"
                    StaticPageType.LOYALTY_INFO -> "https://www.shop.example/bonus-program"
                    StaticPageType.PERSONA_DATA_AGREEMENT -> "https://www.shop.example/about/agreement/personal"
                    StaticPageType.PERSONAL_DATA_POLICY -> "https://www.shop.example/about/policy"
                    StaticPageType.ABOUT_COMPANY -> "https://www.shop.example/about"
                    StaticPageType.TERMS_OF_SERVICE -> "https://www.shop.example/about/sale-rules"
                    else -> ""
                }

                // The first callback asks the view model to write cookies for this address. The
                // second forwards a URL reported by the web view to onUrlLoaded.
                WebView(
                    Modifier,
                    -1,
                    -1,
                    url,
                    { viewModel.writeCookies(url) },
                    { viewModel.onUrlLoaded(it) }
                )
            }

            // The loaded page's text is rendered as HTML with 16dp side padding, and links in it
            // are routed to openUrl.
            StaticPageType.DELIVERY_AND_PAYMENT,
            StaticPageType.LAW_CONDITIONS -> {
                val modifier = Modifier.padding(horizontal = 16.dp)
                val data = page.text.toString()
                val context = requireContext()
                HtmlView(
                    modifier,
                    -1,
                    -1,
                    data,
                    context,
                    false
                ) { openUrl(it) }
            }

            // Shows one styled line whose span carries a "link" string annotation. Taps pass the
            // component's result to openUrl.
            StaticPageType.ABOUT_RECOMMEND -> {
                ClickableAnnotatedText(
                    annotatedText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = BaseChGTheme.colorScheme.ultramarine500,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            pushStringAnnotation("link", "https://www.shop.example/about/recommendation")
                            append("На информационном ресурсе применяются рекомендательные технологии")
                            pop()
                        }
                    },
                    style = defaultTypography.textStyle13Line18SpacingNeg008Weight4()
                        .copy(
                            color = BaseChGTheme.colorScheme.base0,
                            textAlign = TextAlign.Start
                        ),
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp
                        )
                ) {
                    openUrl(it)
                }
            }
        }
    }

    /**
     * Shared by onCreate and the error screen's refresh action, so a retry repeats exactly the
     * same request.
     */
    private fun loadPage() {
        viewModel.loadStaticPage(navArgs.staticPageType, navArgs.staticPage)
    }

    /**
     * This handler requires the fragment to be hosted by MainActivity, because it hands the
     * submitted map to applyTrackingParams. It then hides the keyboard, shows a long snackbar on a
     * dark background, and pops this page off the navigation stack.
     */
    private fun onSubmitResult(data: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(data)
        hideKeyboard()
        Snackbar
            .make(
                requireView(),
                R.string.static_page_galvenor_success_update,
                Snackbar.LENGTH_LONG
            )
            .apply {
                this.view.apply {
                    this.setBackgroundResource(R.drawable.ic_bg_snackbar_dark)
                }
            }
            .show()
        findNavController().popBackStack()
    }

    /**
     * Inside MainActivity, links go through its own openLink. Any other host gets a system
     * ACTION_VIEW intent. A null URL does nothing, and the method returns true in every case.
     */
    private fun openUrl(url: String?): Boolean {
        url?.let {
            when (activity) {
                is MainActivity -> {
                    (activity as MainActivity).openLink(it)
                }
                else -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)), null)
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cookies are cleared after the view goes away, which undoes the writeCookies calls made
        // for the WebView pages.
        clearCookies()
    }
}
