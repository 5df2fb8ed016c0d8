/*
 * Shows a bottom sheet about plastic gift certificates and routes its four user actions (close,
 * stores, rules, help) out of the sheet. renderContent wraps Content in a Scaffold and supplies
 * the callbacks. Content and its two private sections only lay out text and buttons and call those
 * callbacks back, so all navigation, analytics and link opening stay in renderContent. The
 * fragment holds one SnackbarHostState, which the Scaffold's snackbar host reads on every
 * recomposition.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import app.inject.AppNavDirections
import app.topbar.CloseTopBar
import button.ChGButton
import androidx.compose.material3.SnackbarHostState
import app.deeplink.OpenType
import app.ui.components.ClickableAnnotatedText
import app.ui.components.SnackbarHost
import app.ui.screens.HelpText
import app.ui.screens.ResourceBodyText
import app.ui.screens.ResourceTitleText
import app.typography.appTypography
import app.typography.textStyle24Line24Spacing002Weight3
import app.typography.body
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds

/**
 * Screen that describes how to buy plastic gift certificate and its properties
 */
class PlasticGiftCertificateInfoFragment : BaseComposableBottomSheetDialogFragment() {

    /**
     * Returns canDismiss, which is always true. Being a function, it reads the field each time it
     * is called rather than copying it at declaration.
     */
    override fun isFullHeight() = canDismiss

    private val canDismiss = true

    /**
     * Created once per fragment instance, outside composition, so the same state object reaches
     * SnackbarHost on every recomposition.
     */
    private val snackbarHostState = SnackbarHostState()

    /**
     * Binds each user action to fragment-level work. The stores tap first logs a view named by the
     * same stores string the button shows, then navigates to the shop list with an empty id list.
     * The rules tap casts the activity to MainActivity, so the fragment must be hosted by it or
     * the cast throws. Close pops the back stack, and help navigates to the FAQ.
     */
    @Composable
    override fun renderContent() {
        // Clipping to 4 dp rounded top corners comes before the background, so the background
        // follows the rounded shape. The transparent containerColor keeps the Scaffold from
        // painting a square fill over it, and the content padding it passes is ignored.
        Scaffold(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
                    .navigationBarsPadding(),
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = Color.Transparent
        ) { _ ->
            Content(
                onClose = { findNavController().popBackStack() },
                onWhereToBuyClick = {
                    appAnalyticsManager.trackView(
                        resources.getString(R.string.stores),
                        screenName
                    )

                    navigate(
                        AppNavDirections.sellaRioAction(
                            AvailableShopsIds(emptyList())
                        )
                    )
                },
                onRulesClick = {
                    (requireActivity() as MainActivity).openLink(
                        "https://shop.example/services/gift-card",
                        OpenType.NEW_INTENT
                    )
                },
                onHelpClick = {
                    navigate(AppNavDirections.faqAction())
                }
            )
        }
    }

    /**
     * Stacks a top bar over a scrolling body. It keeps no state and only forwards its callbacks to
     * the child composables.
     */
    @Composable
    private fun Content(
        onClose: () -> Unit,
        onWhereToBuyClick: () -> Unit,
        onRulesClick: () -> Unit,
        onHelpClick: () -> Unit
    ) {
        // The outer column holds the top bar outside the scrolling area, so the bar stays visible
        // while the body scrolls.
        Column(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            CloseTopBar(
                title = stringResource(R.string.plastic_card),
                titleColor = BaseChGTheme.colorScheme.base1000,
                iconColor = BaseChGTheme.colorScheme.base500,
                containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                onClose = onClose
            )

            // Padding comes after verticalScroll, so the 16 dp inset applies to the scrolled
            // content rather than to the scroll container.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.plastic_card_desc),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = appTypography.textStyle24Line24Spacing002Weight3()
                )
                // Gaps are 48 dp after the description, 36 dp between sections and 16 dp at the
                // bottom, so the help text does not end flush with the scroll edge.
                Spacer(Modifier.height(48.dp))
                WhereToBuySection(onWhereToBuyClick)
                Spacer(Modifier.height(36.dp))
                RulesLinkText(onRulesClick)
                Spacer(Modifier.height(36.dp))
                HelpText(onHelpClick = onHelpClick)
                Spacer(Modifier.height(16.dp))
            }
        }
    }

    /**
     * Renders a heading and a three-part sentence. For part texts A, B and C the result reads "A
     * BC".
     */
    @Composable
    private fun RulesLinkText(onRulesClick: () -> Unit) {
        ResourceTitleText(id = R.string.read_more)
        Spacer(Modifier.height(12.dp))

        // Only the middle part carries the "rules" annotation and is styled as a link
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                append(stringResource(R.string.gift_certificate_plastic_rules))
                append(" ")
            }
            withStyle(
                SpanStyle(
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                // The annotation value is empty, so only the tag marks the range. pop closes it
                // inside the style block, so the annotation covers exactly the link text.
                pushStringAnnotation(tag = "rules", annotation = "")
                append(stringResource(R.string.gift_certificate_plastic_rules_link_text))
                pop()
            }
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                // No space is appended before this part, so any gap after the link text must come
                // from this string itself.
                append(stringResource(R.string.gift_certificate_plastic_rules_end))
            }
        }

        // Every span above sets its own colour, so the base100 colour in this style never shows
        // and only its other body attributes apply. The onClick lambda does not check the rules
        // tag itself.
        ClickableAnnotatedText(
            annotatedText = text,
            style = appTypography.body.copy(color = BaseChGTheme.colorScheme.base100),
            onClick = { onRulesClick() }
        )
    }

    /**
     * Shows a title, body text and a full-width button whose label reuses R.string.stores, the
     * same string renderContent logs as the view name.
     */
    @Composable
    private fun WhereToBuySection(onWhereToBuyClick: () -> Unit) {
        ResourceTitleText(id = R.string.plastic_gift_certificates_emphasis_0)
        Spacer(Modifier.height(12.dp))
        ResourceBodyText(id = R.string.plastic_gift_certificates_emphasis_1)
        Spacer(Modifier.height(12.dp))

        ChGButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onWhereToBuyClick,
            textRes = R.string.stores
        )
    }
}
