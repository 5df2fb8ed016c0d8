/*
 * Supplies ready-made zero-argument composable blocks that can be passed wherever a slot for an
 * icon, a title, a body or a whole screen is expected. The icon block draws a drawable resource
 * centred and scaled to fit whatever space its caller gives it. The text blocks read string
 * resources each time they compose; the variants whose names end in "WithTrailing" add an explicit
 * text style and show the same strings. The screen block feeds fixed sample values into the gift
 * certificate checkout screen, so it always renders one frozen configuration.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState

/**
 * Being an object, each lambda is created once and shared; every call site still composes its own
 * content.
 */
object FeedbackComposables {
    /**
     * A null content description keeps accessibility services from announcing the image, and Fit
     * with fillMaxSize scales it, keeping its aspect ratio, until one side reaches the given
     * bounds.
     */
    val iconLambda: @Composable () -> Unit = { Image(
        painter = androidx.compose.ui.res.painterResource(R.drawable.ic_complaint),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        colorFilter = null
    )}
    /**
     * With no style argument, Text falls back to the text style provided by the surrounding
     * composition.
     */
    val titleTextLambda: @Composable () -> Unit = { Text(text = stringResource(R.string.address_autocomplete_title)) }
    /**
     * Shows the same string as titleTextLambda; only the style differs.
     */
    val titleTextWithTrailingLambda: @Composable () -> Unit = { Text(text = stringResource(R.string.address_autocomplete_title), style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()) }
    /**
     * Unstyled body counterpart of titleTextLambda, taking its style from the surrounding
     * composition.
     */
    val bodyTextLambda: @Composable () -> Unit = { Text(text = stringResource(R.string.address_autocomplete_body)) }
    /**
     * Same body string, with the same explicit style as titleTextWithTrailingLambda.
     */
    val bodyTextWithTrailingLambda: @Composable () -> Unit = { Text(text = stringResource(R.string.address_autocomplete_body), style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()) }

    // Sample state for the gift certificate checkout screen; all callbacks do nothing
    val screenLambda: @Composable () -> Unit = {
        GiftCertificateCheckoutScreen(
            certificateValuesState = listOf(
                GiftCertificateCheckoutScreenState.CertificateValue(
                    value = 500,
                    isSelected = false,
                    isLast = false
                ),
                GiftCertificateCheckoutScreenState.CertificateValue(
                    value = 1000,
                    isSelected = true,
                    isLast = false
                ),
                GiftCertificateCheckoutScreenState.CertificateValue(
                    value = 0,
                    isSelected = false,
                    isLast = true
                )
            ),
            selectedCertificatesAmount = GiftCertificateCheckoutScreenState.CertificatesAmountState(
                amount = 1,
                isAmountIncremented = false,
                isAmountDecremented = true
            ),
            emailState = GiftCertificateCheckoutScreenState.EmailState(
                email = TextFieldValue("email@mail.example")
            ),
            certificateDescriptionState = emptyList(),
            congratulationState = GiftCertificateCheckoutScreenState.CongratulationState(
                isChecked = true,
                congratulation = TextFieldValue("Поздравляю тебя"),
                isEmailChecked = true
            ),
            scrollState = rememberLazyListState(),
            listState = rememberLazyListState(),
            onCanselClick = {},
            onProceedClick = {},
            onProceedToPayClick = {},
            onToChargeFirstClick = {},
            onCardClick = {},
            onProceedInAppClick = {},
            onCheckedChange = {},
            onEditTextChange = {},
            onEmailClick = {},
        )
    }
}
