/*
 * Shows the screen that follows a gift certificate purchase: a brand-blue background with an
 * illustration, and a bottom card that slides up with the amount, the certificate link in a
 * read-only field, an email caption and a share button. onViewCreated pushes the navigation
 * arguments into a view model scoped to this fragment. renderScreen collects that view model's
 * state, so each state change recomposes renderScreenContent and renderCertificate. User actions
 * travel back up as lambdas: link edits go to updateLink, copy runs vibration, the clipboard, a
 * snackbar and onCopyLink, and share goes through shareHelper plus an analytics event. Both the
 * close button and isEnabled pop back to the dashboard destination.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.SecondaryButton
import app.ui.components.AppSnackbarHost
import app.ui.components.outlinedTextField
import app.ui.components.outlinedTextFieldColors
import app.ui.components.BrandColor
import app.extensions.formatPrice
import auth2.GiftCertificateReadyFragmentArgs
import auth2.GiftCertificateReadyScreenState
import auth2.GiftCertificateReadyViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import androidx.compose.foundation.layout.wrapContentSize
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import share.ShareHelper
import app.topbar.CloseTopBar
import app.typography.AppTypography
import app.typography.body
import app.typography.title

class GiftCertificateReadyFragment : BaseComposableFragment() {
    /**
     * The owner is this fragment's own viewModelStore, so the view model, and the state filled in
     * from the arguments, lives only as long as this fragment stays on the back stack.
     */
    private val viewModel: GiftCertificateReadyViewModel by createViewModelLazy(
        GiftCertificateReadyViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /**
     * Holds totalSum, link, email and isMultipleCertificates, which onViewCreated forwards to the
     * view model.
     */
    private val args by navArgs<GiftCertificateReadyFragmentArgs>()

    companion object

    /**
     * This field must be injected before the share lambda in renderScreen runs. Otherwise reading
     * the lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shareHelper: ShareHelper

    /**
     * Gives haptic feedback when the link is copied. On API 26 and higher it builds a one-shot
     * effect at the default amplitude, and on older APIs it falls back to the plain duration call.
     */
    private fun vibrate() {
        val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrate for 50 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            //deprecated in API 26
            v.vibrate(50)
        }
    }

    /**
     * Draws the content of the bottom card, top to bottom: a title, an amount sentence, the link
     * field with its copy icon, an email caption, a share button and a back-to-shopping caption.
     * It holds no state of its own. Every value and callback comes from renderScreenContent.
     */
    @Composable
    private fun renderCertificate(
        modifier: Modifier = Modifier,
        totalSum: Int,
        link: TextFieldValue,
        email: String,
        isMultipleCertificates: Boolean,
        isLinkCopied: Boolean,
        onLinkValueChanged: (TextFieldValue) -> Unit,
        onShareCertificateLink: () -> Unit,
        onCopyLinkClick: () -> Unit
    ) {
        Column(
            modifier = modifier.navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This title is the same whichever purchase mode is active. Only the sentence
                // below it changes with isMultipleCertificates.
                Text(
                    text = stringResource(R.string.buy_certificate_ready_message),
                    color = BaseChGTheme.colorScheme.base1000,
                    textAlign = TextAlign.Center,
                    style = AppTypography.title,
                )

                Spacer(modifier = Modifier.height(12.dp))
                // Builds one sentence as prefix, space, bold amount, space, suffix. The prefix and
                // suffix strings change together with isMultipleCertificates, so both halves
                // always come from the same mode.
                Text(
                    buildAnnotatedString {
                        append(stringResource(if (isMultipleCertificates) R.string.buy_certificate_ready_message_send else R.string.buy_certificate_ready_message_sent))
                        append(' ')
                        withStyle(
                            SpanStyle(
                                color = BaseChGTheme.colorScheme.base1000,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            // The amount is the only bold, 15 sp run. For totalSum = 1500 this run
                            // holds 1500.formatPrice(), and the text on either side keeps the body
                            // style.
                            append(totalSum.formatPrice())
                        }
                        append(' ')
                        append(stringResource(if (isMultipleCertificates) R.string.buy_certificate_ready_message_send_after else R.string.buy_certificate_ready_message_after))

                    },
                    color = BaseChGTheme.colorScheme.base1000,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The field is read-only, but it still passes each new TextFieldValue to
                // onLinkValueChanged, so the screen state stays the single source of its value,
                // including selection.
                outlinedTextField(
                    value = link,
                    onValueChange = onLinkValueChanged,
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    textStyle = AppTypography.input,
                    trailingIcon = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Trailing layout is 8 dp gap, a 1 dp by 24 dp divider, 12 dp gap, the
                            // icon, then 12 dp gap, which keeps the icon clear of the field's end.
                            Spacer(modifier = Modifier.width(8.dp))
                            // Vertical divider between the link and the icon
                            Box(
                                modifier = Modifier
                                    .height(24.dp)
                                    .width(1.dp)
                                    .background(BaseChGTheme.colorScheme.base300)
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            // When isLinkCopied is true, a link icon is shown with no click
                            // handler, so copying is no longer offered. Otherwise the email icon
                            // is shown and copies on tap.
                            if (isLinkCopied) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_ready_certificate_link),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = BaseChGTheme.colorScheme.brandBlue500
                                )
                            } else {
                                // The icon has no explicit size here, only 3 dp padding, and the
                                // tap area is the padded icon.
                                Icon(
                                    painter = painterResource(R.drawable.ic_ready_certificate_email),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(3.dp)
                                        .clickable { onCopyLinkClick() },
                                    tint = BaseChGTheme.colorScheme.brandBlue500
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    },
                    singleLine = true,
                    maxLines = 1,
                    colors = outlinedTextFieldColors(),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The email from the screen state fills the format argument of this caption.
                Text(
                    text = stringResource(id = R.string.buy_certificate_ready_message_link_to_email, email),
                    color = BaseChGTheme.colorScheme.base500,
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption,
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                // A tap calls onShareCertificateLink, which renderScreen wires to shareHelper and
                // analytics.
                SecondaryButton(
                    onClick = onShareCertificateLink,
                    textRes = R.string.buy_certificate_share,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // This caption is plain text with no click handler.
                Text(
                    text = stringResource(R.string.gift_certificate_ready_back_to_shopping),
                    color = BaseChGTheme.colorScheme.base500,
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    /**
     * Splits the full height in two: an illustration column that takes all space left over through
     * weight(1f), and the animated card below it. The isMultipleCertificates parameter here drives
     * only the layout and animation. The card receives its own flags from screenState.
     */
    @Composable
    private fun renderScreenContent(
        modifier: Modifier = Modifier,
        screenState: GiftCertificateReadyScreenState,
        isMultipleCertificates: Boolean,
        onLinkValueChanged: (TextFieldValue) -> Unit,
        shareCertificateLink: () -> Unit,
        onCopyLinkClick: () -> Unit,
    ) {
        Column(
            modifier = modifier.fillMaxHeight(),
        ) {
            // While the card is hidden, the illustration is centered in the whole height. Once the
            // flag turns true, it moves to the top so the card can take the bottom part.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                verticalArrangement = if (isMultipleCertificates) Arrangement.Top else Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_ready_certificate),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                )
            }
            // The lambda passes the card's full height as the start offset, so a 300 px card
            // begins 300 px below its final place and slides up over 500 ms. Only an enter
            // transition is given, and renderScreen only ever sets the flag from false to true.
            AnimatedVisibility(
                visible = isMultipleCertificates,
                enter = slideInVertically(animationSpec = tween(500)) { it }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(BaseChGTheme.colorScheme.bgFlatBase),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Arguments are positional and must follow renderCertificate's order.
                    // isDoneIconForLink fills the isLinkCopied slot, and
                    // screenState.isMultipleCertificates picks the sentence strings.
                    renderCertificate(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 20.dp),
                        screenState.totalSum,
                        screenState.link,
                        screenState.email,
                        screenState.isMultipleCertificates,
                        screenState.isDoneIconForLink,
                        onLinkValueChanged,
                        shareCertificateLink,
                        onCopyLinkClick
                    )
                }
            }
        }
    }

    /**
     * Holds a local flag that shows the card and collects the view model state. It then wires
     * every callback that needs fragment services, such as context, clipboard, navigation,
     * snackbar and analytics, into the stateless composables.
     */
    @Composable
    override fun renderScreen() {
        // remember keeps the flag across recompositions, but not across leaving and re-entering
        // composition. On re-entry the flag starts false again, and the effect below runs anew.
        val isLinkCopied = remember { mutableStateOf(false) }
        val screenState = viewModel.state.collectAsState()

        // Show the certificate card after a short delay
        LaunchedEffect(Unit) {
            // Together with the 500 ms slide, the card is fully in place about one second after
            // first composition. LaunchedEffect(Unit) runs once per entry into composition, not on
            // each recomposition.
            delay(500)
            isLinkCopied.value = true
        }
        // The Scaffold background and the illustration area share this brand blue, and the top bar
        // is transparent over it.
        val backgroundColor = BaseChGTheme.colorScheme.brandBlue500

        // The close action pops to dashboardFragment with inclusive = false, so the dashboard
        // itself stays on the stack and becomes the visible screen.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                CloseTopBar(
                    title = "",
                    containerColor = Color.Transparent,
                    titleColor = BaseChGTheme.colorScheme.base0,
                    iconColor = BaseChGTheme.colorScheme.base0,
                    onClose = { findNavController().popBackStack(R.id.dashboardFragment, false) }
                )
            },
            snackbarHost = {
                AppSnackbarHost(snackbarHostState)
            },
            containerColor = backgroundColor,
            content = { paddings ->
                val linkCopiedMessage = stringResource(R.string.gift_certificate_ready_link_copied)
                renderScreenContent(
                    Modifier.padding(paddings),
                    screenState.value,
                    isLinkCopied.value,
                    { viewModel.updateLink(it) },
                    {
                        // The link text is read from screenState.value at tap time, so the latest
                        // state is shared, not the value from the last composition.
                        shareHelper.shareCertificateLink(requireContext(), screenState.value.link.text)
                        // The event name is the share button's own label string, tagged with this
                        // screen's screenName.
                        appAnalyticsManager.trackCustomEvent(resources.getString(R.string.buy_certificate_share), screenName)
                    },
                    {
                        // Order on copy is vibrate, put the link text on the clipboard as plain
                        // text labelled certificateLink, show the snackbar, then tell the view
                        // model.
                        vibrate()
                        (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("certificateLink", screenState.value.link.text))
                        showSnackbar(BrandColor.ULTRAMARINE, linkCopiedMessage)
                        viewModel.onCopyLink()
                    }
                )
            }
        )
    }

    /**
     * Each time the view is created, the arguments are pushed into the view model after the base
     * setup runs, so the state shown comes from the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(args) {
            viewModel.updateReadyState(totalSum, link, email, isMultipleCertificates)
        }
    }

    /**
     * Makes the same pop to the dashboard as the close button whenever it is called, and then
     * returns true.
     */
    override fun isEnabled(): Boolean {
        findNavController().popBackStack(R.id.dashboardFragment, false)
        return true
    }
}
