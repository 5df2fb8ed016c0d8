/*
 * Shows an error screen with an animation, a title, a description and two buttons, refresh and
 * send-report. Pressing send-report opens a form below them. ErrorView holds one flag that hides
 * the report button and shows ReportForm in its place. ReportForm keeps the email, comment and
 * error-message state and checks the email only when its button is pressed. If the check passes,
 * it hands a two-entry map to onSendReport. ErrorMessage draws the check's message under the email
 * field.
 */
package app.composeui.placeholder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.appTypography
import app.typography.textStyle16Line21SpacingNeg002Weight4
import app.typography.textStyle24Line24Spacing002Weight3
import buttons.ActionButton
import app.ui.buttons.ColoredButton
import app.ui.components.LottieAnimationBox
import app.validation.EmailStatus
import app.validation.FormValidator
import ru.cynetro.chitaigorod.composeui.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The caller supplies the texts, the button colors and both callbacks. The animation resource and
 * its square size default to R.raw.error_animation and 216 dp. The refresh button calls onRefresh
 * directly, while onSendReport is only passed on to ReportForm.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    textTitleBold: String,
    textDescription: String,
    iconRes: Int = R.raw.error_animation,
    size: Dp = 216.dp,
    buttonColors: ButtonColors,
    onRefresh: () -> Unit,
    onSendReport: (Map<String, String>) -> Unit
) {
    // Scrolling and imePadding keep the report form reachable when the keyboard covers the lower
    // part of the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The flag is held with remember, so it survives recomposition but goes back to false when
        // ErrorView leaves the composition. Nothing here sets it back to false, so once the form
        // is open it stays open.
        val showSendReportView = remember { mutableStateOf(false) }
        LottieAnimationBox(
            id = iconRes,
            width = size,
            height = size,
        )
        Text(
            text = textTitleBold,
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center,
            style = appTypography.textStyle24Line24Spacing002Weight3()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = textDescription,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center,
            style = appTypography.textStyle16Line21SpacingNeg002Weight4()
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Refresh is shown in every state, and the report button next to it animates out when the
        // flag turns true.
        Row {
            ColoredButton(onClick = onRefresh, textRes = R.string.refresh, colors = buttonColors)
            Spacer(modifier = Modifier.width(10.dp))
            // The report button hides itself once the report form is shown
            AnimatedVisibility(visible = !(showSendReportView.value)) {
                ColoredButton(
                    onClick = { showSendReportView.value = true },
                    textRes = R.string.send_report,
                    colors = buttonColors,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The form appears without animation, in the same recomposition that starts hiding the
        // report button.
        if (showSendReportView.value) {
            ReportForm(onSendReport)
        }
    }
}

/**
 * Its fields are emitted straight into the caller's Column, so ErrorView decides their layout. Its
 * state lasts only while the form is composed.
 */
@Composable
fun ReportForm(
    onSendReport: (Map<String, String>) -> Unit
) {
    val email = remember { mutableStateOf("") }
    val comment = remember { mutableStateOf("") }
    // Null means no error. A non-null value both turns on isError for the email field and is the
    // text that ErrorMessage shows.
    val emailHasError = remember { mutableStateOf<String?>(null) }
    OutlinedTextField(
        value = email.value,
        onValueChange = {
            email.value = it
            emailHasError.value = null
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        label = {
            Text(
                text = stringResource(id = R.string.enter_email_label),
                color = BaseChGTheme.colorScheme.base500,
            )
        },
        placeholder = {
            Text(
                text = stringResource(id = R.string.email_placeholder),
                color = BaseChGTheme.colorScheme.base500,
            )
        },
        isError = emailHasError.value != null,
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500,
            unfocusedBorderColor = BaseChGTheme.colorScheme.base300,
            focusedLabelColor = BaseChGTheme.colorScheme.brandBlue500,
            unfocusedLabelColor = BaseChGTheme.colorScheme.base300,
            placeholderColor = BaseChGTheme.colorScheme.base300,
        ),
    )
    // After this null check, the value is the message text itself.
    if (emailHasError.value != null) {
        ErrorMessage(emailHasError.value.toString())
    }
    Spacer(modifier = Modifier.height(16.dp))
    OutlinedTextField(
        value = comment.value,
        onValueChange = { comment.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        label = {
            Text(
                text = stringResource(id = R.string.error_empty),
                color = BaseChGTheme.colorScheme.base500,
            )
        },
        placeholder = {
            Text(
                text = stringResource(id = R.string.leave_a_message),
                color = BaseChGTheme.colorScheme.base500,
            )
        },
        maxLines = 3,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500,
            unfocusedBorderColor = BaseChGTheme.colorScheme.base300,
            focusedLabelColor = BaseChGTheme.colorScheme.brandBlue500,
            unfocusedLabelColor = BaseChGTheme.colorScheme.base300,
            placeholderColor = BaseChGTheme.colorScheme.base300,
        ),
    )
    Spacer(modifier = Modifier.height(16.dp))
    val onReportClick: () -> Unit = {
        when (FormValidator().validateEmail(email.value)) {
            EmailStatus.EMPTY_EMAIL -> emailHasError.value = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 E-mail"
            EmailStatus.MALFORMED_EMAIL -> emailHasError.value = "\u0412\u0432\u0435\u0434\u0451\u043d \u043d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 E-mail"
            EmailStatus.OK -> emailHasError.value = null
        }
        if (emailHasError.value == null) {
            // The map keys are "email" and "report". The comment is never checked, so an empty
            // comment is sent as it is.
            onSendReport(mapOf("email" to email.value.trim().lowercase(), "report" to comment.value))
        }
    }
    // The modifier and the click handler are passed by position.
    ActionButton(
        Modifier.padding(horizontal = 16.dp),
        onReportClick,
        textRes = R.string.bt_report,
    )
}

/**
 * Red, start-aligned and full width, with the same 16 dp side inset as the text fields, so it
 * lines up under the email field.
 */
@Composable
fun ErrorMessage(errorDescription: String) {
    Text(
        text = errorDescription,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        color = BaseChGTheme.colorScheme.red500,
        textAlign = TextAlign.Start,
    )
}
