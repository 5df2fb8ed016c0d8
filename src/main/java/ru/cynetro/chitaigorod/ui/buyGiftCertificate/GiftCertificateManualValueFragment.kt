/*
 * Shows a bottom sheet where the user types a gift certificate amount by hand and sends it back to
 * the purchase flow. On first creation the fragment seeds its own view model with the amount from
 * its navigation arguments. It then draws the text field from that view model's state and forwards
 * every edit to it. Pressing apply parses the text, hands the number to a view model shared by the
 * whole purchase navigation graph, and closes the sheet. A visual transformation shows the digits
 * in groups of three, while the text held in state stays unchanged.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import buttons.PrimaryButton
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import auth2.GiftCertificateComposables
import auth2.GiftCertificateManualValueFragmentArgs
import auth2.GiftCertificateManualValueState
import auth2.GiftCertificateManualValueViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import androidx.compose.material.OutlinedTextField
import app.ui.components.outlinedTextFieldColors
import app.typography.appTypography
import app.typography.hintStyle
import app.typography.textFieldStyle

class GiftCertificateManualValueFragment : BaseComposableBottomSheetDialogFragment() {

    private val args by navArgs<GiftCertificateManualValueFragmentArgs>()

    private val viewModel by viewModels<GiftCertificateManualValueViewModel>()
    /**
     * Scoped to the buy_gift_certificate_graph navigation graph rather than to this fragment, so
     * other screens of that graph see the amount chosen here; it is created with viewModelFactory.
     */
    private val parentViewModel by navGraphViewModels<BuyGiftCertificateViewModel>(R.id.buy_gift_certificate_graph) { viewModelFactory }

    @Composable
    override fun renderContent() {
        // Collected as Compose state so the sheet recomposes whenever the view model emits a new
        // value or error flag.
        val screenState = viewModel.state.collectAsState()
        val focusRequester = remember { FocusRequester() }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase),
            contentAlignment = Alignment.Center
        ) {
            manualValueContent(
                screenState = screenState.value,
                modifier = Modifier.padding(horizontal = 16.dp),
                onValueEdit = {
                    viewModel.updateValue(it)
                },
                onApply = {
                    if (screenState.value.value.text.toIntOrNull() != null) {
                        // Only text that parses as an Int is applied. Empty text, non-digits or a
                        // number above Int.MAX_VALUE make toIntOrNull return null, so the tap does
                        // nothing and the sheet stays open.
                        parentViewModel.selectValue(screenState.value.value.text.toInt())
                        dismiss()
                    }
                },
                focusRequester = focusRequester
            )
        }
        // Runs once, when the content first enters composition and after the field is bound to
        // focusRequester, so the amount field takes focus as soon as the sheet appears.
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }
    }

    @Composable
    private fun manualValueContent(
        screenState: GiftCertificateManualValueState,
        modifier: Modifier = Modifier,
        onValueEdit: (TextFieldValue) -> Unit,
        onApply: () -> Unit,
        focusRequester: FocusRequester
    ) {
        // imePadding lifts the column above the on-screen keyboard so the apply button stays
        // reachable.
        Column(
            modifier = modifier.imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The field shows the view model's TextFieldValue and sends each change straight back
            // through onValueEdit; the number keyboard and the grouping transformation affect only
            // input and display.
            OutlinedTextField(
                value = screenState.value,
                onValueChange = {
                    onValueEdit(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = appTypography.textFieldStyle,
                label = GiftCertificateComposables.titleContent,
                placeholder = GiftCertificateComposables.buttonContent,
                isError = screenState.isError,
                visualTransformation = ThreeDigitGroupingTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                colors = outlinedTextFieldColors()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.gift_certificate_enter_manually),
                color = BaseChGTheme.colorScheme.base500,
                style = appTypography.hintStyle
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The enabled flag comes from the view model, but onApply still checks the text itself
            // before applying it.
            PrimaryButton(
                enabled = screenState.isApplyEnabled,
                onClick = {
                    onApply()
                },
                textRes = R.string.gift_certificate_manual_value_apply
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the amount from navigation arguments only on first creation; after recreation, the
        // fragment-scoped view model keeps what the user had typed.
        if (savedInstanceState == null) viewModel.updateAmount(args.certificateValue)
    }

    // Splits the entered digits into groups of three separated by spaces
    class ThreeDigitGroupingTransformation : VisualTransformation {
        override fun filter(text: AnnotatedString): TransformedText {
            var out = ""
            // Groups are counted from the first digit, so "12345" gives "123 45" and "123456"
            // gives "123 456"; the final trim drops any trailing space.
            for (i in text.text.trim().indices) {
                out += text.text.trim()[i]
                if ((i + 1) % 3 == 0 && i != text.text.length - 1) out += " "
            }
            return TransformedText(AnnotatedString(out.trim()), offsetMapping)
        }

        private val offsetMapping = GroupOffsetMapping()

        // Accounts for the spaces inserted after every third digit
        class GroupOffsetMapping : OffsetMapping {
            // Maps a cursor in the digits to the grouped text. Offset 4 becomes 4 + 4/3 = 5, and
            // offset 3 becomes 3 + 2/3 = 3, so the cursor stays before the space. Offset 0 gives 0
            // + (-1/3) = 0.
            override fun originalToTransformed(offset: Int): Int {
                if (offset % 3 == 0) return offset + ((offset - 1) / 3)
                return offset + (offset / 3)
            }

            // Each group of three digits plus its space spans four transformed positions, so one
            // position is removed per four: 5 maps to 4 and 7 maps to 6.
            override fun transformedToOriginal(offset: Int): Int {
                return (offset - (offset / 4))
            }
        }
    }
}
