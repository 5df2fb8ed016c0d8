/*
 * Lays out a phone entry row: a tappable country flag, then a masked phone field, with an optional
 * error line underneath. The caller owns all state. Typed text goes out through onPhoneChange and
 * comes back in as phone. The flag tap only forwards to onCountryFlagClick. The error text is
 * chosen from phoneStatus but appears only when showError is also set.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.PhoneMaskVisualTransformation
import app.validation.PhoneStatus
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun PhoneInput(
    onCountryFlagClick: () -> Unit,
    countryFlag: String,
    countryCode: Int?,
    phone: String,
    onPhoneChange: (String) -> Unit,
    showError: Boolean,
    phoneHint: String,
    phoneMaskTransform: PhoneMaskVisualTransformation,
    phoneStatus: PhoneStatus?,
    modifier: Modifier = Modifier,
) {
    Column {
        // The caller's modifier applies only to this row; the error text below is laid out
        // independently of it.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.clickable {
                    onCountryFlagClick.invoke()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = countryFlag,
                )
                // The chevron is hidden only when countryCode is exactly 643, so a null code still
                // shows it.
                if (countryCode != 643) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down_s_24),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 8.dp),
                        tint = BaseChGTheme.colorScheme.base900
                    )
                }
            }
            // The mask transformation changes only what is displayed, so the phone value passed in
            // and out stays unformatted.
            textField(
                value = phone,
                onValueChange = { onPhoneChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                type = TextFieldType.Default,
                label = {
                    Text(text = phoneHint)
                },
                isError = showError,
                visualTransformation = phoneMaskTransform,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                maxLines = 1,
                colors = textFieldColors(),
            )
        }

        // Both conditions must hold: showError must be true, and the status must be present and
        // not OK. For example, EMPTY_PHONE with showError false shows nothing.
        if (showError && phoneStatus != null && phoneStatus != PhoneStatus.OK) {
            // Any status other than EMPTY_PHONE and MALFORMED_PHONE falls to the else branch and
            // renders an empty string. The Text is still placed in that case.
            val errorMessage = when (phoneStatus) {
                PhoneStatus.EMPTY_PHONE -> stringResource(R.string.error_phone_empty)
                PhoneStatus.MALFORMED_PHONE -> stringResource(R.string.error_phone_malformed)
                else -> ""
            }
            // The 64 dp start inset shifts the message right, so it does not start under the flag
            // area.
            Text(
                text = errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 64.dp),
                color = BaseChGTheme.colorScheme.red500,
                fontSize = 12.sp
            )
        }
    }
}
