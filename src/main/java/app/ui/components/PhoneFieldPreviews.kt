/*
 * Compose previews for the design tool. One shows a plain string resource, and two show PhoneInput
 * with the same sample number, country values, label and mask, differing only in the error flag
 * and error text. All callbacks are empty, so the previews render a fixed state and ignore input.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.auth.PhoneMaskVisualTransformation
import app.validation.PhoneStatus
import ru.cynetro.chitaigorod.R

@Preview
@Composable
private fun TextPreviewContent() {
    Text(text = stringResource(id = R.string.already_registred))
}

@Preview
@Composable
private fun PhoneFieldPreview() {
    // The same mask string serves as the label and as the transformation's identificationNumber,
    // with the calling code "7" passed separately as a string.
    PhoneInput(
        value = "9035555555",
        countryCode = "\uD83C\uDDF7\uD83C\uDDFA",
        countryCallingCode = 643,
        onPhoneTextChange = {},
        onPhoneFieldClick = {},
        isError = false,
        errorText = null,
        label = "+7 ___ ___-__-__",
        visualTransformation =
            PhoneMaskVisualTransformation(
                identificationNumber = "+7 ___ ___-__-__",
                countryCallingCode = "7",
                allDigitsOptional = true,
            ),
    )
}

@Preview
@Composable
private fun PhoneFieldErrorPreview() {
    // Matches the preview above except for isError and the MALFORMED_PHONE error text, so the two
    // states can be compared side by side.
    PhoneInput(
        value = "9035555555",
        countryCode = "\uD83C\uDDF7\uD83C\uDDFA",
        countryCallingCode = 643,
        onPhoneTextChange = {},
        onPhoneFieldClick = {},
        isError = true,
        errorText = PhoneStatus.MALFORMED_PHONE,
        label = "+7 ___ ___-__-__",
        visualTransformation =
            PhoneMaskVisualTransformation(
                identificationNumber = "+7 ___ ___-__-__",
                countryCallingCode = "7",
                allDigitsOptional = true,
            ),
    )
}
