/*
 * Holds the immutable state of a reserve cart screen: the product, shop and reserved count, five
 * contact text fields each paired with a nullable error message, two notification toggles, the
 * reservation request result and the offline price load state. Its helpers derive from these
 * fields whether the form may be submitted, the reservation id once the request succeeds, and a
 * load status for the reservation.
 */
package ru.cynetro.chitaigorod.ui.reserves.cart

import androidx.compose.ui.text.input.TextFieldValue
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveResponse

data class ReserveCartState(
    val orderContacts: OrderContacts? = null,
    val reservedCount: Int = 1,
    val product: ProductMainInfo = ProductMainInfo.EMPTY,
    val shop: Shop = Shop.EMPTY,

    val name: TextFieldValue = TextFieldValue(""),
    val surname: TextFieldValue = TextFieldValue(""),
    val secondName: TextFieldValue = TextFieldValue(""),
    val email: TextFieldValue = TextFieldValue(""),
    val phone: TextFieldValue = TextFieldValue(""),

    val nameError: String? = null,
    val surnameError: String? = null,
    val secondNameError: String? = null,
    val emailError: String? = null,
    val phoneError: String? = null,

    val isPhoneNotify: Boolean = true,
    val isEmailNotify: Boolean = true,
    val reserveResult: LoadResult<CreateReserveResponse>? = null,
    val offlinePriceState: OfflinePriceState = OfflinePriceState()
) {

    fun hasSecondNameError(): Boolean = secondNameError != null

    fun hasSurnameError(): Boolean = surnameError != null

    fun hasEmailError(): Boolean = emailError != null

    fun hasNameError(): Boolean = nameError != null

    fun hasPhoneError(): Boolean = phoneError != null

    /**
     * Submission needs no error on surname, name, phone or email and at least one notification
     * channel switched on. The second name error is not checked here.
     */
    fun canSubmit(): Boolean = !hasSurnameError() && !hasNameError() && !hasPhoneError() && !hasEmailError() &&
        (isPhoneNotify || isEmailNotify)

    // Number of digits the user enters after the country code
    fun phoneLength() = "+7 ___ ___-__-__"
        .replace("+", "")
        .replace(" ", "")
        .replace("-", "")
        .removePrefix("7")
        .length

    /**
     * Yields null while the result is null, loading or failed, and the response id only for a
     * Success.
     */
    fun reservedId(): Int? {
        val response = (reserveResult as? LoadResult.Success<CreateReserveResponse>)?.data
        return response?.id
    }

    /**
     * Success is tested before loading and failure. A null result maps to a null status, meaning
     * no request has been made yet.
     */
    fun status() = when {
        reserveResult?.isSuccess() == true -> BaseViewModel.Companion.LoadState.IsData
        reserveResult?.isLoading() == true -> BaseViewModel.Companion.LoadState.IsLoading
        reserveResult?.isFailure() == true -> BaseViewModel.Companion.LoadState.IsError
        else -> null
    }

    /**
     * Starts in IsLoading with both prices null until a price load fills them in.
     */
    data class OfflinePriceState(
        val state: BaseViewModel.Companion.LoadState = BaseViewModel.Companion.LoadState.IsLoading,
        val priceWithoutDiscount: Number? = null,
        val finalPrice: Number? = null
    )

}
