package app.auth

import androidx.compose.ui.text.AnnotatedString
import app.state.LoadResult
import app.validation.PhoneStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cynetro.chitaigorod.data.model.PhoneMask

/** The phone entry's rules: digits the mask takes, the number sent, and how the mask shows it. */
class PhoneEntryRulesTest {

    private val belarus = PhoneMask(
        "375", "[1234]\\d \\d{3}\\-\\d{2}\\-\\d{2}", "\\+375 [1234]\\d \\d{3}\\-\\d{2}\\-\\d{2}",
        "BY", "Беларусь", "+375 __ ___-__-__", "/ig/img/flags/Icon_RB.svg"
    )

    private fun state(phone: String, mask: PhoneMask, validation: PhoneStatus? = null) = AuthState(
        phone = phone, isError = false, selectedCounty = LoadResult.Initial(), phoneValidation = validation,
        selectedMask = mask, availablePhoneMask = listOf(mask)
    )

    @Test
    fun theMaskSetsTheDigitCountAndTheDialCodeLeadsTheNumberSent() {
        assertEquals(10, state("", PhoneMask.RUSSIA).phoneLength)
        assertEquals(9, state("", belarus).phoneLength)
        assertEquals("375291112233", state("291112233", belarus).fullPhone)
    }

    @Test
    fun onlyACheckedNumberThatFailedCountsAsAnError() {
        assertFalse(state("916", PhoneMask.RUSSIA).hasValidationError())
        assertFalse(state("9161234567", PhoneMask.RUSSIA, PhoneStatus.OK).hasValidationError())
        assertTrue(state("916", PhoneMask.RUSSIA, PhoneStatus.MALFORMED_PHONE).hasValidationError())
    }

    @Test
    fun typedDigitsShowInTheMaskWithItsLiterals() {
        val transformation = PhoneMaskVisualTransformation(PhoneMask.RUSSIA.hint, PhoneMask.RUSSIA.code, isRussia = true)
        val shown = transformation.filter(AnnotatedString("9161234567"))
        assertEquals("+7 916 123-45-67", shown.text.text)
        assertEquals("+7 ", transformation.filter(AnnotatedString("")).text.text)
        // The cursor after the fourth digit sits after "+7 916 1".
        assertEquals(8, shown.offsetMapping.originalToTransformed(4))
    }
}
