/*
 * Shows the screen where the user picks a gift certificate kind, and sends each choice either to
 * another screen or to an authorization check. The fragment collects state from
 * BuyGiftCertificateViewModel and passes its list of types to CertificateContent.
 * CertificateContent draws a fixed header above TypesPager, which shows one swipeable card per
 * type. Each card button first logs an analytics event and then calls one of four callbacks built
 * in renderScreen: three of them navigate at once, while buying an electronic certificate only
 * asks the view model to check authorization. The result of that check comes back through the two
 * event streams observed in onViewReady.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import buttons.PrimaryButton
import buttons.SecondaryButton
import app.ui.components.PagerIndicator
import app.ui.components.AppSnackbarHost
import auth2.BuyGiftCertificateViewModel
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeScreenState.GiftCertificateType
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeScreenState.GiftCertificateTypeData
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds
import app.topbar.NavTopBar
import app.typography.appTypography
import app.typography.textStyle13Line18SpacingNeg008Weight3
import app.typography.textStyle28Line32Weight3
import app.typography.textStyleCardDescription
import app.typography.textStyleCardTitle

class SelectGiftCertificateTypeFragment : BaseComposableFragment() {

    /**
     * The fragment-scoped view model supplies both the screen state and the authorization events,
     * so the checkAuthorization call made from the card button is answered on the streams observed
     * in onViewReady.
     */
    private val viewModel by viewModels<BuyGiftCertificateViewModel>()

    @Composable
    override fun renderScreen() {
        // Each new state emission recomposes the screen, and state.types is the only part of the
        // state used here.
        val state by viewModel.state.collectAsState()

        // The top bar has an empty title, so it shows only the back action. The Scaffold content
        // padding is passed down so the cards start below the bar. The sellaRio action is built
        // with an empty shop id list and a null second argument, and the electronic info action
        // receives true.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                NavTopBar(
                    title = "",
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    titleColor = BaseChGTheme.colorScheme.base900,
                    iconColor = BaseChGTheme.colorScheme.base900,
                    onBackClick = { findNavController().navigateUp() },
                    elevation = 0.dp,
                )
            },
            snackbarHost = {
                AppSnackbarHost(snackbarHostState = snackbarHostState)
            },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddings ->
            CertificateContent(
                types = state.types,
                modifier = Modifier.padding(paddings),
                onShowSellaRioClick = {
                    navigateSafely(
                        AppNavDirections.sellaRioAction(
                            AvailableShopsIds(emptyList()),
                            null
                        )
                    )
                },
                onElectronicCertificateInfoClick = {
                    navigateSafely(
                        SelectGiftCertificateTypeFragmentDirections.actionToElectronicInfo(
                            true
                        )
                    )
                },
                onPlasticCertificateInfoClick = {
                    navigateSafely(
                        SelectGiftCertificateTypeFragmentDirections.actionToPlasticCard()
                    )
                },
                onBuyElectronicGiftCertificateClick = {
                    viewModel.checkAuthorization()
                }
            )
        }
    }

    /**
     * The outer Box places its two children on their own: the header column is aligned to the top
     * center and the pager to the bottom center, so neither one's position depends on the other's
     * height.
     */
    @Composable
    private fun CertificateContent(
        types: List<GiftCertificateTypeData>,
        modifier: Modifier = Modifier,
        onShowSellaRioClick: () -> Unit,
        onElectronicCertificateInfoClick: () -> Unit,
        onPlasticCertificateInfoClick: () -> Unit,
        onBuyElectronicGiftCertificateClick: () -> Unit
    ) {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.giftCertificateBuy),
                    style = appTypography.textStyle28Line32Weight3(),
                    color = BaseChGTheme.colorScheme.ultramarine500,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 32.dp),
                )
                Spacer(modifier = Modifier.height(34.dp))
                // From left to right the row holds a 16dp spacer, a weighted text bubble, a 20dp
                // spacer and the image at its own size. The bubble therefore gets whatever width
                // the image leaves.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    // The 16dp top padding moves the bubble down relative to the image beside it.
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .weight(1f)
                    ) {
                        // The order of modifiers matters here. The 8dp end padding is applied
                        // outside the clip, which leaves a strip free on the right. Clip then
                        // background fill only the rounded shape, and the last 12dp padding keeps
                        // the text away from the filled edges.
                        Text(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(BaseChGTheme.colorScheme.brandBlue500)
                                .padding(12.dp),
                            text = stringResource(id = R.string.bookByGiftCertificateInShops),
                            style = appTypography.textStyle13Line18SpacingNeg008Weight3(),
                            color = BaseChGTheme.colorScheme.base0
                        )
                        // The icon is aligned to the bottom-right of the Box, on top of the
                        // bubble's corner and the 8dp strip, and it is tinted in the same color as
                        // the bubble's background.
                        Icon(
                            painter = painterResource(id = R.drawable.shoppingIcon24Bold),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomEnd),
                            tint = BaseChGTheme.colorScheme.brandBlue500
                        )
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                    Image(
                        painter = painterResource(id = R.drawable.children),
                        contentDescription = null
                    )
                }
            }
            TypesPager(
                types = types,
                modifier = Modifier.align(Alignment.BottomCenter),
                onShowSellaRioClick = onShowSellaRioClick,
                onElectronicCertificateInfoClick = onElectronicCertificateInfoClick,
                onPlasticCertificateInfoClick = onPlasticCertificateInfoClick,
                onBuyElectronicGiftCertificateClick = onBuyElectronicGiftCertificateClick
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun TypesPager(
        types: List<GiftCertificateTypeData>,
        modifier: Modifier = Modifier,
        onShowSellaRioClick: () -> Unit,
        onElectronicCertificateInfoClick: () -> Unit,
        onPlasticCertificateInfoClick: () -> Unit,
        onBuyElectronicGiftCertificateClick: () -> Unit
    ) {
        // The page count is read through a lambda over the same list the pager indexes, so
        // types[page] below stays in range. An empty list gives a pager with no pages.
        val pagerState = rememberPagerState(pageCount = { types.size })
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With 16dp horizontal content padding, the neighbouring cards show at the sides, and
            // there is 8dp of space between pages. animateContentSize animates changes in the
            // pager's measured size.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.animateContentSize(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                pageSpacing = 8.dp,
                verticalAlignment = Alignment.Top
            ) { page ->
                val type = types[page]
                // The outer 16dp padding leaves room for the 20dp shadow. The shadow comes before
                // the clip, so it is drawn outside the rounded card instead of being cut off.
                // Background and inner padding then apply inside the clipped shape.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .shadow(
                            elevation = 20.dp,
                            shape = RoundedCornerShape(12.dp),
                            spotColor = BaseChGTheme.colorScheme.shadowBase1000
                        )
                        .clip(RoundedCornerShape(12.dp))
                        .background(BaseChGTheme.colorScheme.bgFlatBase)
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Image(
                        painter = painterResource(id = type.imageDrawable),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = type.title,
                        color = BaseChGTheme.colorScheme.base1000,
                        style = appTypography.textStyleCardTitle
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = type.description,
                        color = BaseChGTheme.colorScheme.base800,
                        textAlign = TextAlign.Center,
                        style = appTypography.textStyleCardDescription
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The info button opens the electronic info screen for ELECTRONIC. Any other
                    // type value opens the plastic card screen.
                    SecondaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        textRes = R.string.descriptionAboutCertificate,
                        onClick = {
                            // The tapped button is logged before its action runs
                            appAnalyticsManager.trackCustomEvent(
                                resources.getString(R.string.descriptionAboutCertificate),
                                screenName
                            )
                            if (type.type == GiftCertificateType.ELECTRONIC) {
                                onElectronicCertificateInfoClick()
                            } else {
                                onPlasticCertificateInfoClick()
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The primary button's label is chosen by comparing against ELECTRONIC: that
                    // type gets the buy label, and every other type gets the sellaRio label.
                    val buttonTextRes = if (type.type == GiftCertificateType.ELECTRONIC) {
                        R.string.buyCertificate
                    } else {
                        R.string.showSellaRioButton
                    }
                    // The analytics event name is the button label resolved through resources, so
                    // it is the localized text of whichever label this card shows. The action is
                    // chosen by comparing against PLASTIC: that type opens sellaRio, and any other
                    // type, including ELECTRONIC, starts the authorization check.
                    PrimaryButton(
                        onClick = {
                            appAnalyticsManager.trackCustomEvent(resources.getString(buttonTextRes), screenName)
                            if (type.type == GiftCertificateType.PLASTIC) {
                                onShowSellaRioClick()
                            } else {
                                // This call does not navigate. Navigation or the login message
                                // follows only when the view model emits on one of the streams
                                // observed in onViewReady.
                                onBuyElectronicGiftCertificateClick()
                            }
                        },
                        textRes = buttonTextRes
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // The indicator and its 20dp spacer are drawn only when there are two or more types.
            // With one type or none, the pager sits directly at the bottom of the Box.
            if (types.size > 1) {
                PagerIndicator(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    pageCount = types.size,
                    pagerState = pagerState
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    /**
     * The observers are registered after the base setup. They turn the outcome of
     * checkAuthorization into either navigation or a message.
     */
    override fun onViewReady() {
        super.onViewReady()
        observe(viewModel.authorizedEvents) {
            // An authorized event opens the purchase flow screen built by
            // BuyGiftCertificateScreens.
            navigateSafely(
                BuyGiftCertificateScreens.createScreen()
            )
        }
        // An unauthorized event shows the login string through the host activity. The cast means
        // this fragment must be hosted by MainActivity, or a ClassCastException is thrown when the
        // event arrives.
        observe(viewModel.unauthorizedEvents) {
            (requireActivity() as MainActivity).showMessageById(R.string.login)
        }
    }

}
