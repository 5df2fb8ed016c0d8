package checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.extensions.formatPrice
import app.typography.appTypography
import app.typography.bodyM
import app.typography.linkM
import app.typography.titleM
import app.ui.components.textFieldColors
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.CertificateValue
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.CertificatesAmountState
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.CongratulationState
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.EmailState
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.Reason

/**
 * The gift certificate order form: the value row (the manual entry shows its value once one is
 * entered), the number of certificates, the recipient's e-mail, the reason row, the greeting
 * (hidden until asked for) and the link to a sample certificate. Every change goes out through the
 * callbacks; the form shows only what the states hold.
 */
@Composable
fun GiftCertificateForm(
    certificateValues: List<CertificateValue>,
    certificatesAmountState: CertificatesAmountState,
    emailState: EmailState,
    reasons: List<Reason>,
    congratulationState: CongratulationState,
    valuesRowListState: LazyListState,
    reasonsRowListState: LazyListState,
    onCertificateValueSelected: (CertificateValue) -> Unit,
    onIncreaseAmountClick: () -> Unit,
    onDecreaseAmountClick: () -> Unit,
    onEmailEdit: (TextFieldValue) -> Unit,
    onReasonClick: (String) -> Unit,
    onAddCongratulationClick: () -> Unit,
    onCongratulationTextChanged: (TextFieldValue) -> Unit,
    onUseDefaultCongratulationClick: () -> Unit,
    onCertificateDemoClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        title(R.string.buy_gc_form_value_title)
        LazyRow(state = valuesRowListState, contentPadding = PaddingValues(horizontal = 16.dp)) {
            items(certificateValues) { value ->
                val text = if (value.isManualInput && value.value == 0) stringResource(R.string.buy_gc_form_value_custom)
                else value.value.formatPrice()
                chip(text, value.isSelected) { onCertificateValueSelected(value) }
            }
        }

        title(R.string.buy_gc_form_amount_title)
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onDecreaseAmountClick, enabled = certificatesAmountState.isDecreaseEnabled) { Text("−") }
            Text(certificatesAmountState.amount.toString(), style = appTypography.titleM, color = BaseChGTheme.colorScheme.base1000)
            TextButton(onClick = onIncreaseAmountClick, enabled = certificatesAmountState.isIncreaseEnabled) { Text("+") }
        }

        title(R.string.buy_gc_form_email_title)
        TextField(
            value = emailState.email,
            onValueChange = onEmailEdit,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            isError = emailState.isError,
            singleLine = true,
            colors = textFieldColors(),
        )

        if (reasons.isNotEmpty()) {
            title(R.string.buy_gc_form_reason_title)
            LazyRow(state = reasonsRowListState, contentPadding = PaddingValues(horizontal = 16.dp)) {
                items(reasons) { reason -> chip(reason.title, reason.isSelected) { onReasonClick(reason.id) } }
            }
        }

        Spacer(Modifier.height(16.dp))
        if (!congratulationState.isCongratulationShown) {
            link(R.string.buy_gc_form_congratulation_add, onAddCongratulationClick)
        } else {
            TextField(
                value = congratulationState.text,
                onValueChange = onCongratulationTextChanged,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                label = { Text(stringResource(R.string.buy_gc_form_congratulation_label)) },
                isError = congratulationState.isTextError,
                colors = textFieldColors(),
            )
            if (congratulationState.isTextError) {
                Text(
                    stringResource(R.string.buy_gc_form_congratulation_too_long),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = BaseChGTheme.colorScheme.red500,
                )
            }
            link(R.string.buy_gc_form_congratulation_default, onUseDefaultCongratulationClick)
        }
        link(R.string.buy_gc_form_demo, onCertificateDemoClick)
    }
}

@Composable
private fun title(text: Int) {
    Text(
        stringResource(text),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        style = appTypography.titleM,
        color = BaseChGTheme.colorScheme.base1000,
    )
}

@Composable
private fun chip(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(if (isSelected) BaseChGTheme.colorScheme.brandBlue500 else BaseChGTheme.colorScheme.bgElevatedBase)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        style = appTypography.bodyM,
        color = if (isSelected) BaseChGTheme.colorScheme.base0 else BaseChGTheme.colorScheme.base1000,
    )
    Spacer(Modifier.width(8.dp))
}

@Composable
private fun link(text: Int, onClick: () -> Unit) {
    Text(
        stringResource(text),
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        style = appTypography.linkM,
        color = BaseChGTheme.colorScheme.brandBlue500,
    )
}
