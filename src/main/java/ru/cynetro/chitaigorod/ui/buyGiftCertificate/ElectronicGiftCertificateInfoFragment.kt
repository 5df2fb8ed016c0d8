/*
 * Shows a full-height bottom sheet about an electronic gift certificate: an intro with a secondary
 * button, four numbered steps, hints, a rules paragraph with a tappable span, a help entry and,
 * when allowed, a pinned primary buy button. renderContent wraps renderInfoScreen in a Scaffold
 * and supplies every click callback, so the private render functions only lay out UI and forward
 * clicks upward. Whether the buy button appears comes from the navigation argument
 * isBuyButtonShown. Tapping it calls the view model's routeByAuthState, and onDialogCreated turns
 * the view model's loginEvent into navigation to the purchase screen and its guestEvent into a
 * default error message.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.PrimaryButton
import buttons.SecondaryButton
import auth2.AuthGateViewModel
import auth2.ElectronicGiftCertificateInfoFragmentArgs
import app.ui.components.ClickableAnnotatedText
import app.ui.components.SnackbarHost
import app.ui.screens.HelpText
import app.ui.screens.ResourceBodyText
import app.ui.screens.ResourceTitleText
import app.inject.AppNavDirections
import androidx.compose.material3.SnackbarHostState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight4
import app.typography.textStyle16Line20Weight3
import app.typography.body
import fragment.viewmodels.BottomSheetFactoryProvider
import fragment.viewmodels.BottomSheetStoreProvider

/**
 * Bottom sheet fragment whose content is drawn by Compose through the renderContent override; the
 * base class decides when renderContent and onDialogCreated are called.
 */
class ElectronicGiftCertificateInfoFragment : BaseComposableBottomSheetDialogFragment() {

    /**
     * Created lazily on first access, using the store and factory from the bottom-sheet providers
     * instead of the fragment defaults; the first access happens when onDialogCreated registers
     * its observers.
     */
    private val viewModel: AuthGateViewModel by createViewModelLazy(
        AuthGateViewModel::class,
        BottomSheetStoreProvider(this),
        factoryProducer = BottomSheetFactoryProvider(this)
    )

    /**
     * Navigation arguments, read lazily; only isBuyButtonShown is used, read during composition to
     * decide whether the primary buy button is shown.
     */
    private val certificate: ElectronicGiftCertificateInfoFragmentArgs by navArgs()

    /**
     * Kept as a fragment field rather than remembered in composition, so every recomposition hands
     * the same instance to the Scaffold's snackbar host.
     */
    private val snackbarHostState = SnackbarHostState()

    /**
     * Despite its name, emits two paragraphs and a full-width secondary button bound to
     * onDemoClick. It has no layout container of its own, so its items stack inside the caller's
     * scrolling Column.
     */
    @Composable
    private fun renderBuyButton(onDemoClick: () -> Unit) {
        val colors = BaseChGTheme.colorScheme
        Text(
            text = stringResource(R.string.buy_gift_certificate_this_gift_certificate_can_be_gifted),
            style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight4(),
            color = colors.base1000
        )
        // SPACING is 8, so the two intro paragraphs are 8.dp apart.
        Spacer(modifier = Modifier.height(SPACING.dp))
        Text(
            text = stringResource(R.string.buy_gift_certificate_book_as_a_gift),
            style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight4(),
            color = colors.base1000
        )
        Spacer(modifier = Modifier.height(20.dp))
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onDemoClick,
            textRes = R.string.buy_gift_certificate_certificate_buy_title
        )
    }

    /**
     * Builds three vertical zones: a fixed close bar, a scrolling middle with all informational
     * sections, and an optional buy button outside the scroll so it stays at the bottom edge.
     */
    @Composable
    private fun renderInfoScreen(
        isDemoEnabled: Boolean,
        onClose: () -> Unit,
        onDemoClick: () -> Unit,
        onRulesClick: () -> Unit,
        onHelpClick: () -> Unit,
        onBuyClick: () -> Unit,
    ) {
        val colors = BaseChGTheme.colorScheme
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(colors.bgFlatBase)
        ) {
            CloseTopBar(
                title = stringResource(R.string.electronic_gift_certificate),
                titleColor = colors.base1000,
                iconColor = colors.base500,
                containerColor = colors.bgFlatBase,
                onClose = onClose,
            )
            // weight(1f) gives this column all height left between the top bar and the optional
            // button, so long content scrolls here while the bar and the button stay in place.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(horizontal = 16.dp)
            ) {
                // Sections appear in a fixed order with fixed gaps: 48.dp after the intro, 36.dp
                // between the later sections and 20.dp after the help text.
                renderBuyButton(onDemoClick)
                Spacer(modifier = Modifier.height(48.dp))
                renderSteps()
                Spacer(modifier = Modifier.height(36.dp))
                renderHints()
                Spacer(modifier = Modifier.height(36.dp))
                renderRulesText(onRulesClick)
                Spacer(modifier = Modifier.height(36.dp))
                HelpText(onHelpClick)
                Spacer(modifier = Modifier.height(20.dp))
            }
            // When false, nothing follows the weighted column, so the scrolling area reaches the
            // bottom of the sheet.
            if (isDemoEnabled) {
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    onClick = onBuyClick,
                    textRes = R.string.buy_gift_certificate_certificate_buy_demo_title
                )
            }
        }
    }

    /**
     * Draws steps 1 to 4 as rows: a 36.dp circle holding the step number, a 16.dp gap, then that
     * step's content. Steps 1, 3 and 4 take one text resource each, while step 2 shows a group of
     * texts and logos.
     */
    @Composable
    private fun renderSteps() {
        ResourceTitleText(R.string.buy_gift_certificate_how_it_works)
        Spacer(modifier = Modifier.height(16.dp))
        (1..4).forEach { step ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(BaseChGTheme.colorScheme.brandBlue100),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = step.toString(),
                        style = getDefaultTypography().textStyle16Line20Weight3(),
                        color = BaseChGTheme.colorScheme.base1000
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // The when lists exactly the values of the 1..4 range, so every step draws
                // content; widening the range without a new branch would leave a row holding only
                // its number circle.
                when (step) {
                    1 -> ResourceBodyText(R.string.buy_gift_certificate_step1, modifier = Modifier.weight(1f))
                    2 -> renderPaymentLogos()
                    3 -> ResourceBodyText(R.string.buy_gift_certificate_step3, modifier = Modifier.weight(1f))
                    4 -> ResourceBodyText(R.string.buy_gift_certificate_step4, modifier = Modifier.weight(1f))
                }
            }
            // Adds 20.dp between rows but none after step 4, so the 36.dp spacer in
            // renderInfoScreen is the only gap below the list.
            if (step != 4) {
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    /**
     * Step 2 content: three paragraphs, a row of three payment logos and one more logo under the
     * third paragraph. Every image passes a null contentDescription, so accessibility services
     * treat them as decorative.
     */
    @Composable
    private fun renderPaymentLogos(
        modifier: Modifier = Modifier,
    ) {
        Column(modifier = modifier) {
            ResourceBodyText(id = R.string.buy_gift_certificate_step2_1)
            Spacer(modifier = Modifier.height(8.dp))
            ResourceBodyText(id = R.string.buy_gift_certificate_step2_2)
            Spacer(modifier = Modifier.height(12.dp))
            Row {
                Image(painter = painterResource(id = R.drawable.ic_logo_mir), contentDescription = null)
                Spacer(modifier = Modifier.width(6.dp))
                Image(painter = painterResource(id = R.drawable.ic_logo_sbp), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Image(painter = painterResource(id = R.drawable.ic_logo_google_pay), contentDescription = null)
            }
            Spacer(modifier = Modifier.height(20.dp))
            ResourceBodyText(id = R.string.buy_gift_certificate_step2_3)
            Spacer(modifier = Modifier.height(12.dp))
            // The drawable is picked from isDarkTheme() during composition: the dark variant in
            // dark theme, otherwise the light one.
            Image(
                painter = painterResource(
                    id = if (isDarkTheme()) {
                        R.drawable.ic_logo_tinkoff_pay_dark
                    } else {
                        R.drawable.ic_logo_tinkoff_pay_light
                    }
                ),
                contentDescription = null
            )
        }
    }

    /**
     * Title followed by three hint paragraphs, 12.dp below the title and 8.dp between paragraphs.
     */
    @Composable
    private fun renderHints() {
        ResourceTitleText(R.string.buy_gift_certificate_titles_hints_title)
        Spacer(modifier = Modifier.height(12.dp))
        ResourceBodyText(R.string.buy_gift_certificate_text_hints1)
        Spacer(modifier = Modifier.height(8.dp))
        ResourceBodyText(R.string.buy_gift_certificate_text_hints2)
        Spacer(modifier = Modifier.height(8.dp))
        ResourceBodyText(R.string.buy_gift_certificate_text_hints3)
    }

    /**
     * Title plus one paragraph built from three styled spans: a lead-in followed by a space, a
     * link-styled span (brand color, medium weight, 15.sp) and a closing span.
     */
    @Composable
    private fun renderRulesText(onRulesClick: () -> Unit) {
        ResourceTitleText(R.string.gift_certificates_virtual_card_rules_title)
        Spacer(modifier = Modifier.height(12.dp))
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                append(stringResource(R.string.gift_certificates_virtual_card_rules_text1))
                append(" ")
            }
            withStyle(
                SpanStyle(
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    fontWeight = FontWeight.Medium,
                    fontSize = 15.sp
                )
            ) {
                // Tags only the link-styled text with the "rules" annotation; pop() closes that
                // range so the closing span is not tagged.
                pushStringAnnotation("rules", "")
                append(stringResource(R.string.gift_certificates_virtual_card_rules_text1_clickable))
                pop()
            }
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                append(stringResource(R.string.gift_certificates_virtual_card_rules_text1_period))
            }
        }

        // Any click that ClickableAnnotatedText reports is passed to onRulesClick, which in
        // renderContent opens the rules page.
        ClickableAnnotatedText(
            annotatedText = text,
            style = getDefaultTypography().body.copy(
                color = BaseChGTheme.colorScheme.base100,
            ),
            onClick = { onRulesClick.invoke() },
        )
    }

    /**
     * Builds the sheet and supplies every callback: close pops the back stack, the secondary
     * button logs an analytics event named after its own label and then opens a demo page, the
     * rules and help taps open a page or navigate to the FAQ, and the buy button asks the view
     * model to route by auth state.
     */
    @Composable
    override fun renderContent() {
        // Clips the top corners to 4.dp and paints the sheet background here, so the transparent
        // container color lets that background show. navigationBarsPadding keeps the content above
        // the system navigation bar.
        Scaffold(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase)
                .navigationBarsPadding(),
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = Color.Transparent
        ) { _ ->
            renderInfoScreen(
                isDemoEnabled = certificate.isBuyButtonShown,
                onClose = { findNavController().popBackStack() },
                onDemoClick = {
                    appAnalyticsManager.trackCustomEvent(
                        resources.getString(R.string.buy_gift_certificate_certificate_buy_title),
                        screenName
                    )
                    (requireActivity() as MainActivity).openLink("https://shop.example/certificate/demo")
                },
                onRulesClick = {
                    (requireActivity() as MainActivity).openLink("https://shop.example/services/gift-card")
                },
                onHelpClick = { navigate(AppNavDirections.faqAction()) },
                onBuyClick = { viewModel.routeByAuthState() },
            )
        }
    }

    /**
     * Returns true, which sets the base class's full-height flag for this sheet.
     */
    override fun isFullHeight(): Boolean = true

    /**
     * Calls super first, then registers both observers with this fragment as the lifecycle owner.
     * The buy click itself navigates nowhere: going to the purchase screen comes only from
     * loginEvent, and the default error message comes only from guestEvent.
     */
    override fun onDialogCreated() {
        super.onDialogCreated()
        viewModel.loginEvent.observe(this) {
            navigate(BuyGiftCertificateScreens.createScreen())
        }
        viewModel.guestEvent.observe(this) {
            (requireActivity() as MainActivity).showMessageById(R.string.default_error)
        }
    }

    companion object {
        /**
         * Used in one place, as the 8.dp gap between the two intro paragraphs.
         */
        private const val SPACING = 8
    }
}
