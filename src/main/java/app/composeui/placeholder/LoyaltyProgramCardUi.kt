/*
 * Renders the error and placeholder screens of the loyalty card view. ErrorContent parses a
 * throwable and routes it by error kind to a network, general or HTTP error block. Whenever a
 * loyalty card is supplied, each block falls through to LoyaltyCardContent instead of the generic
 * error widgets. LoyaltyCardContent shows a title and description, and adds a barcode box only
 * when the card state is HAS_CARD, seldeNex.barcode is non-null and isAuth is true. Report buttons
 * in the general and HTTP blocks set a remembered flag; on the next composition that flag clears
 * itself and opens a mail chooser through sendErrorEmail.
 */
package app.composeui.placeholder

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.composeui.common.ErrorMessage
import app.extensions.toParsedError
import app.typography.appTypography
import app.typography.textStyle12Line16Weight3
import app.typography.textStyle16Line20Weight3
import app.typography.textStyle20Line24Spacing002Weight3
import auth.AuthTokenManager
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCardState
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.error.HttpCode
import ru.cynetro.chitaigorod.data.remote.error.HttpError
import ru.cynetro.chitaigorod.data.remote.error.NetworkError
import ru.cynetro.chitaigorod.data.remote.error.getEnumEntityByCode
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.LoyaltyProgramCardView
import timber.log.Timber

/**
 * Barcode size in dp, converted to pixels with the screen density before encoding. For example, at
 * density 3.0 the width becomes (1005 + 0.5).toInt() = 1005 px and the height becomes 126 px;
 * adding 0.5 rounds to the nearest pixel instead of truncating.
 */
private const val BARCODE_WIDTH = 335f
private const val BARCODE_HEIGHT = 42f

/**
 * Shown for network errors. Without a card it shows the "need logged in" error state with its
 * animation and the caller's modifier. With a card it shows the card screen, and the modifier and
 * button colors are not passed on.
 */
@Composable
private fun LoyaltyProgramCardOrErrorBlock(
    buttonColors: ButtonColors,
    card: LoyaltyProgramCard? = null,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (card == null) {
        ShowErrorState(
            buttonColors = buttonColors,
            modifier = modifier,
            textRes = R.string.loyalty_program_card_screen_need_logged_in_text,
            animationRes = R.raw.loyalty_card_animation,
            onRefresh = onRefresh,
        )
    } else {
        // The same title string is used whichever description is chosen below.
        val title = stringResource(id = R.string.loyalty_program_card_screen_need_logged_in_title)
        // This uses the same three-part test as LoyaltyCardContent, so the "will show here" text
        // appears exactly when the barcode box is laid out.
        val text =
            if (
                card.state == LoyaltyProgramCardState.HAS_CARD &&
                    card.seldeNex.barcode != null &&
                    card.isAuth
            ) {
                stringResource(id = R.string.loyalty_program_card_screen_will_show_here)
            } else {
                stringResource(id = R.string.loyalty_program_card_screen_don_have_yet)
            }
        LoyaltyCardContent(
            title = title,
            description = text,
            loyaltyCard = card,
            showRefresh = true,
            onRefresh = onRefresh,
        )
    }
}

// Returns null when there is no usable barcode or it cannot be encoded.
private fun createBarcodeBitmap(barcode: String?, displayMetrics: DisplayMetrics): Bitmap? {
    try {
        // Rejects null, the empty string and the literal text "null", so a barcode stored as that
        // word is never encoded.
        if (!barcode.isNullOrEmpty() && barcode != "null") {
            // Width and height are converted from dp to whole pixels with the given display
            // metrics, and the format comes from LoyaltyProgramCardView so both views produce the
            // same symbology.
            return BarcodeEncoder()
                .encodeBitmap(
                    barcode,
                    LoyaltyProgramCardView.BARCODE_FORMAT,
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BARCODE_WIDTH, displayMetrics) + 0.5).toInt(),
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BARCODE_HEIGHT, displayMetrics) + 0.5).toInt(),
                )
        }
    } catch (e: WriterException) {
        // Encoding failure is logged and falls through to null, so the caller draws no barcode
        // image.
        Timber.e(e)
    } catch (e: IllegalArgumentException) {
        // A barcode that is no valid EAN-13 digit string is refused by the encoder the same way.
        Timber.e(e)
    }
    return null
}

/**
 * Shared card layout used by every branch that has a card. The outer column scrolls, and the inner
 * weighted column holds the image, texts and optional barcode. The refresh message sits below that
 * column and is drawn only when showRefresh is set.
 */
@Composable
private fun LoyaltyCardContent(
    title: String,
    description: String,
    loyaltyCard: LoyaltyProgramCard,
    showRefresh: Boolean,
    @StringRes refreshTitle: Int = R.string.error_retry,
    onRefresh: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative image with an empty content description, so accessibility services have
            // no label for it.
            Image(
                painter = painterResource(id = 2131231298),
                contentDescription = "",
                modifier = Modifier.size(200.dp),
            )
            // Only the title is wrapped for text selection; the description below cannot be
            // selected.
            SelectionContainer {
                Text(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = BaseChGTheme.colorScheme.base1000,
                    text = title,
                    textAlign = TextAlign.Center,
                    style = appTypography.textStyle20Line24Spacing002Weight3(),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = BaseChGTheme.colorScheme.base500,
                text = description,
                textAlign = TextAlign.Center,
                style = appTypography.textStyle16Line20Weight3(),
            )

            // The barcode box needs all three conditions. If the barcode is null, if isAuth is
            // false or if the state is anything other than HAS_CARD, only the title and
            // description are drawn.
            if (
                loyaltyCard.state == LoyaltyProgramCardState.HAS_CARD &&
                    loyaltyCard.seldeNex.barcode != null &&
                    loyaltyCard.isAuth
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // A padded white-on-shadow box with 8 dp rounded corners holds the barcode image
                // and its caption.
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .shadow(elevation = 3.dp, shape = RoundedCornerShape(8.dp))
                            .background(BaseChGTheme.colorScheme.base0)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    // Density comes from the current context's resources, so the bitmap size
                    // follows the device the screen is drawn on.
                    val displayMetrics = LocalContext.current.resources.displayMetrics
                    val barcode = loyaltyCard.seldeNex.barcode
                    // The barcode is encoded during composition, each time this block is composed.
                    val barcodeBitmap = createBarcodeBitmap(barcode, displayMetrics)

                    // When encoding returns null, the shadowed box is still drawn but contains
                    // only its padding, with no image or caption.
                    if (barcodeBitmap != null) {
                        Image(
                            bitmap = barcodeBitmap.asImageBitmap(),
                            contentDescription = "",
                            alignment = Alignment.Center,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            color = Color.Black,
                            text = stringResource(id = R.string.loyalty_program_code_text),
                            textAlign = TextAlign.Center,
                            style = appTypography.textStyle12Line16Weight3(),
                        )
                    }
                }
            }
        }
        // Callers choose the button label through refreshTitle; it defaults to the generic retry
        // string.
        if (showRefresh) {
            ErrorMessage(Modifier.fillMaxWidth().padding(16.dp), onRefresh, refreshTitle)
        }
    }
}

/**
 * Public entry point. The throwable is converted with toParsedError, and the branch is chosen by
 * the resulting error type. Every branch gets the caller's modifier with the background color
 * applied, and every branch passes on the optional loyalty card.
 */
@Composable
fun ErrorContent(
    context: Context,
    throwable: Throwable,
    onRefresh: () -> Unit,
    onSendReport: (Map<String, String>) -> Unit,
    background: Color = BaseChGTheme.colorScheme.bgFlatBase,
    buttonColors: ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.base100,
            contentColor = BaseChGTheme.colorScheme.brandBlue500,
        ),
    modifier: Modifier = Modifier,
    loyaltyCard: LoyaltyProgramCard? = null,
) {
    when (val error = throwable.toParsedError()) {
        is NetworkError ->
            LoyaltyProgramCardOrErrorBlock(
                buttonColors = buttonColors,
                card = loyaltyCard,
                onRefresh = onRefresh,
                modifier = modifier.background(background),
            )

        is GeneralError ->
            GeneralErrorContent(
                context = context,
                errorCode = error.code,
                errorHash = error.hash,
                errorMessage = error.message,
                onRefresh = onRefresh,
                onSendReport = onSendReport,
                buttonColors = buttonColors,
                modifier = modifier.background(background),
                loyaltyCard = loyaltyCard,
            )

        is HttpError ->
            HttpErrorBlock(error.code, context, modifier.background(background), buttonColors, loyaltyCard)
    }
}

// Opens a mail chooser with a prefilled error report.
@Composable
private fun sendErrorEmail(errorCode: String, context: Context) {
    // Builds a mailto intent whose recipient, subject and body are formatted into a single URI
    // string; the error code is inserted into the body template.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.type = "message/rfc822"
    val uriString =
        String.format(
            "mailto:%s?subject=%s&body=%s",
            "errors@shop.example",
            "\u041e\u0448\u0438\u0431\u043a\u0438 \u041c\u041f",
            String.format(
                "\u0412\u043e\u0437\u043d\u0438\u043a\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430 %s. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043e\u043f\u0438\u0448\u0438\u0442\u0435 \u043f\u0440\u043e\u0431\u043b\u0435\u043c\u0443.\n",
                errorCode,
            ),
        )
    // The formatted string is parsed as-is into the intent data, so the mail app receives the
    // subject and body as query parameters.
    intent.data = Uri.parse(uriString)
    // Wraps the intent in a chooser whose title comes from a string resource, so the user picks
    // the mail app.
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.error_report_chooser_title)))
}

/**
 * General API errors. Without a card, the error code decides which widget appears; with a card,
 * the card screen is shown and the code only matters for the report email.
 */
@Composable
private fun GeneralErrorContent(
    context: Context,
    errorCode: String,
    errorHash: String,
    errorMessage: String,
    onRefresh: () -> Unit,
    onSendReport: (Map<String, String>) -> Unit,
    buttonColors: ButtonColors,
    modifier: Modifier = Modifier,
    loyaltyCard: LoyaltyProgramCard? = null,
) {
    // Remembered across recompositions; it is set by the report button and consumed at the end of
    // this function.
    var sendReportClick by remember { mutableStateOf(false) }
    if (loyaltyCard == null) {
        when {
            // getEnumEntityByCode maps the string code to an enum value. That value is tested
            // against the token-generation and refresh-token error sets held on the
            // AuthTokenManager companion.
            getEnumEntityByCode(errorCode) in AuthTokenManager.Companion.tokenGenErrors ||
                getEnumEntityByCode(errorCode) in AuthTokenManager.Companion.refreshTokenErrors -> {
                ShowMessageWithButton(
                    modifier = modifier,
                    textTitleBold =
                        stringResource(
                            id = R.string.error_general,
                            errorCode,
                        ),
                    textDescription = stringResource(id = R.string.loyalty_program_card_report_btn),
                    onSendClick = { sendReportClick = true },
                    buttonColors = buttonColors,
                )
            }

            // This branch emits no UI of its own. The LaunchedEffect is keyed on the message, so
            // the activity is asked to show it once per distinct message rather than on every
            // recomposition.
            errorCode == ApiErrorCode.NEW_VERSION_AVAILABLE_ERROR.code -> {
                LaunchedEffect(errorMessage) {
                    (context as MainActivity).showErrorMessage(errorMessage)
                }
            }

            // Code "0" gets the plain error state with only a refresh action and no report option.
            errorCode == "0" -> {
                ShowErrorState(
                    buttonColors = buttonColors,
                    modifier = modifier,
                    onRefresh = onRefresh,
                )
            }

            else -> {
                // The title prefers the error hash and falls back to the code only when the hash
                // is empty. For example, hash "" and code "500" put "500" into the title.
                ErrorView(
                    buttonColors = buttonColors,
                    modifier = modifier,
                    textTitleBold =
                        stringResource(
                            id = R.string.error_loading_data,
                            errorHash.ifEmpty { errorCode },
                        ),
                    textDescription = stringResource(id = R.string.error_check_network),
                    onRefresh = onRefresh,
                    onSendReport = onSendReport,
                )
            }
        }
    } else {
        // When the barcode box will be shown, two messages are joined with a blank line; otherwise
        // a single generation-error message is used.
        val description =
            if (
                loyaltyCard.state == LoyaltyProgramCardState.HAS_CARD &&
                    loyaltyCard.seldeNex.barcode != null &&
                    loyaltyCard.isAuth
            ) {
                stringResource(id = R.string.loyalty_program_card_generation_error_text) +
                    "\n\n" +
                    stringResource(id = R.string.loyalty_program_card_use_old_card)
            } else {
                stringResource(id = R.string.loyalty_program_card_generation_error)
            }
        LoyaltyCardContent(
            title = stringResource(R.string.loyalty_program_card_report_btn),
            description = description,
            loyaltyCard = loyaltyCard,
            showRefresh = true,
            onRefresh = onRefresh,
        )
    }
    // The flag is cleared before the email is sent. The resulting recomposition skips this branch,
    // so one button press opens the chooser once.
    if (sendReportClick) {
        sendReportClick = false
        sendErrorEmail(errorCode, context)
    }
}

/**
 * HTTP errors. FORBIDDEN gets a permission message and a button to system settings; every other
 * code gets a report button. Both cases are rendered either as a placeholder or as the card
 * screen, depending on whether a card is supplied.
 */
@Composable
private fun HttpErrorBlock(
    errorCode: String,
    context: Context,
    modifier: Modifier,
    buttonColors: ButtonColors,
    loyaltyCardError: LoyaltyProgramCard? = null,
) {
    var sendReportClick by remember { mutableStateOf(false) }
    if (loyaltyCardError == null) {
        when (errorCode) {
            // The forbidden text is formatted with the current region read from the activity, and
            // the button opens the system settings screen rather than retrying.
            HttpCode.FORBIDDEN.code ->
                ErrorPlaceholder(
                    buttonColors = buttonColors,
                    modifier = modifier,
                    title = stringResource(id = R.string.error_general, errorCode),
                    text =
                        stringResource(
                            id = R.string.loyalty_program_card_forbidden_text,
                            (context as MainActivity).getCurrentRegion(),
                        ),
                    buttonTextRes = R.string.loyalty_program_card_grant_permission,
                    onRetry = {
                        ContextCompat.startActivity(context, Intent(Settings.ACTION_SETTINGS), null)
                    },
                )

            else ->
                ErrorPlaceholder(
                    buttonColors = buttonColors,
                    modifier = modifier,
                    title = stringResource(id = R.string.error_general, errorCode),
                    text = stringResource(id = R.string.loyalty_program_card_report_btn),
                    onRetry = { sendReportClick = true },
                )
        }
    } else {
        // Mirrors the two cases above through LoyaltyCardContent. Here refreshTitle relabels the
        // bottom button as "grant permission" or "report again".
        when (errorCode) {
            HttpCode.FORBIDDEN.code ->
                LoyaltyCardContent(
                    title = stringResource(id = R.string.error_general, errorCode),
                    description =
                        stringResource(
                            R.string.loyalty_program_card_forbidden_text,
                            (context as MainActivity).getCurrentRegion(),
                        ),
                    loyaltyCard = loyaltyCardError,
                    showRefresh = true,
                    refreshTitle = R.string.loyalty_program_card_grant_permission,
                    onRefresh = {
                        ContextCompat.startActivity(context, Intent(Settings.ACTION_SETTINGS), null)
                    },
                )

            else ->
                LoyaltyCardContent(
                    title = stringResource(id = R.string.error_general, errorCode),
                    description =
                        stringResource(id = R.string.loyalty_program_card_report_btn),
                    loyaltyCard = loyaltyCardError,
                    showRefresh = true,
                    refreshTitle = R.string.loyalty_program_card_report_again,
                    onRefresh = { sendReportClick = true },
                )
        }
    }
    // Consumes the report flag in the same way as GeneralErrorContent: it is reset first, then the
    // mail chooser opens with the HTTP code in the body.
    if (sendReportClick) {
        sendReportClick = false
        sendErrorEmail(errorCode, context)
    }
}
