/*
 * Holds the immutable state of the gift receiver contacts screen. It groups the phone, name, city,
 * courier delivery and address inputs with the apply button state and an optional error. The
 * defaults describe a first render: courier services loading, the button disabled, and the
 * address-known option unchecked and disabled. Because these are data classes, one part can be
 * changed with copy.
 */
package ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift

import androidx.compose.ui.text.input.TextFieldValue
import address.input.AddressInputState
import delivery.DeliveryState
import app.validation.PhoneStatus

data class GiftReceiverContactsScreenState(
    val phoneInputState: PhoneInputState = PhoneInputState(),
    val nameInputState: NameInputState = NameInputState(),
    val cityInputState: CityInputState = CityInputState(),
    val courierServicesState: DeliveryState = DeliveryState.Loading,
    val applyButtonState: ApplyButtonState = ApplyButtonState.DISABLED,
    val isAddressKnownChecked: Boolean = false,
    val isAddressKnownEnabled: Boolean = false,
    val addressInputState: AddressInputState = AddressInputState(),
    val error: Throwable? = null,

    ) {

    enum class ApplyButtonState {
        DISABLED, ENABLED, LOADING
    }

    /**
     * phoneDigitCount removes "+", spaces and dashes from the hint, then removes the code prefix,
     * so the default "+7 ___ ___-__-__" gives 10. If the stripped hint does not start with
     * phoneCode, the code's digits stay in the count.
     */
    data class PhoneInputState(
        val phone: String = "",
        val phoneValidationResult: PhoneStatus? = null,
        val phoneHint: String = "+7 ___ ___-__-__",
        val phoneCode: String = "7",
        val countryId: Int = 643,
        val countryFlag: String = "🇷🇺",
    ) {
        // Number of digits in the hint after the country code
        val phoneDigitCount: Int
            get() = phoneHint.replace("+", "")
                .replace(" ", "")
                .replace("-", "")
                .removePrefix(phoneCode).length
    }

    /**
     * TextFieldValue carries the cursor selection and composition as well as the text, unlike the
     * plain String phone.
     */
    data class NameInputState(
        val name: TextFieldValue = TextFieldValue(),
    )

    /**
     * The name, the error flag and the nullable id are set independently, so a name can be present
     * while the id is null.
     */
    data class CityInputState(
        val name: String = "",
        val isError: Boolean = false,
        val id: Int? = null,
    )
}
