package app.signup

import androidx.compose.ui.text.input.TextFieldValue
import app.state.LoadResult
import app.validation.EmailStatus
import app.validation.NameStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.SignUpSuggestionAttributes
import ru.cynetro.chitaigorod.data.remote.response.SignUpSuggestionResponse

/** The sign-up form's rules: when it is complete, and how a server suggestion is weighed. */
class SignUpFormRulesTest {

    private val suggestion = SignUpSuggestionResponse(
        SignUpSuggestionAttributes("anna@example.com", "Анна", "Морозова", true), "signup-suggestion", "1"
    )

    private val filled = SignUpState(
        name = TextFieldValue("Анна"), surname = TextFieldValue("Морозова"), email = TextFieldValue("anna@example.com"),
        nameValidation = NameStatus.OK, surnameValidation = NameStatus.OK, emailValidation = EmailStatus.OK,
        isPolicyAgreed = true
    )

    @Test
    fun theFormIsCompleteOnlyWithValidFieldsAndTheAgreement() {
        assertTrue(filled.isFormValid())
        assertFalse(filled.copy(isPolicyAgreed = false).isFormValid())
        assertFalse(filled.copy(emailValidation = EmailStatus.MALFORMED_EMAIL).isFormValid())
        assertTrue(filled.copy(emailValidation = EmailStatus.MALFORMED_EMAIL).hasEmailError())
    }

    @Test
    fun anAvailableSuggestionHoldsSubmitBackAndFlagsAnEditedField() {
        val suggested = filled.copy(signUpSuggestion = suggestion, signUpSuggestionResult = LoadResult.Success(suggestion))
        assertFalse(suggested.isReadyToSubmit())
        assertFalse(suggested.isSuggestionMismatch())
        assertTrue(suggested.copy(email = TextFieldValue("anna@mail.example")).isSuggestionMismatch())
        assertTrue(filled.isReadyToSubmit())
    }
}
