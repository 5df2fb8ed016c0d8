package ru.cynetro.chitaigorod.ui.createOrder.giftcertificate

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.giftcertificate.GiftCertificateContent
import app.giftcertificate.GiftCertificateViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Checkout sheet where the buyer enters a gift certificate's number and PIN to pay part of the
 * order with it. A usable certificate is stored for the order and the sheet closes.
 */
class GiftCertificateInputFragment : BaseComposableBottomSheetDialogFragment() {

    private val viewModel: GiftCertificateViewModel by viewModels { viewModelFactory }

    override fun isFullHeight(): Boolean = true

    override fun onDialogCreated() {
        // The view model sends the empty event only once the certificate is applied to the order.
        viewModel.emptyEvent.observe(viewLifecycleOwner) { dismiss() }
        viewModel.getErrors().observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    @Composable
    override fun renderContent() {
        val state by viewModel.stateFlow.collectAsState()
        BaseChGTheme(featureFlagsProvider, darkTheme = isDarkTheme()) {
            Column(modifier = Modifier.padding(16.dp).imePadding()) {
                GiftCertificateContent.titleText()
                Spacer(modifier = Modifier.height(8.dp))
                GiftCertificateContent.infoText()
                Spacer(modifier = Modifier.height(16.dp))
                certificateField(state.certificateNumberTextField, viewModel::onNumberChanged, R.string.gift_certificate_input_number)
                Spacer(modifier = Modifier.height(8.dp))
                certificateField(state.certificatePinTextField, viewModel::onPinChanged, R.string.gift_certificate_input_pin)
                GiftCertificateContent.infoColumn()
                Button(
                    onClick = viewModel::checkCertificate,
                    enabled = state.isFormValid && !state.isApplyButtonLoading,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    if (state.isApplyButtonLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    else Text(text = stringResource(R.string.gift_certificate_manual_value_apply))
                }
            }
        }
    }

    @Composable
    private fun certificateField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        @StringRes label: Int
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = stringResource(label)) },
            placeholder = GiftCertificateContent.hintText,
            trailingIcon = if (value.text.isEmpty()) null else {
                { IconButton(onClick = { onValueChange(TextFieldValue()) }) { GiftCertificateContent.trailingIcon() } }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}
