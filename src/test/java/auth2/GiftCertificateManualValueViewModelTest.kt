package auth2

import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCertificateManualValueViewModelTest {

    @Test
    fun valuesOutsideTheRangeAreRefused() {
        val viewModel = GiftCertificateManualValueViewModel()
        for (text in listOf("", "250", "100001", "abc")) {
            viewModel.updateValue(TextFieldValue(text))
            assertTrue(text, viewModel.state.value.isError)
            assertFalse(text, viewModel.state.value.isApplyEnabled)
        }
        viewModel.updateValue(TextFieldValue("300"))
        assertTrue(viewModel.state.value.isApplyEnabled)
        viewModel.updateAmount(100000)
        assertFalse(viewModel.state.value.isError)
    }
}
