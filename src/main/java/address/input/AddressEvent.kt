/*
 * Defines the closed set of events an address form can receive: setup from saved fields, a search
 * result, dismiss, clear and reset actions, per-field edits, a manual-input toggle and an index
 * validation failure. Because the class is sealed, a `when` over AddressEvent can be exhaustive
 * without an else branch.
 */
package address.input

import androidx.compose.ui.text.input.TextFieldValue
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel

sealed class AddressEvent {

    /**
     * Every part except fullAddressWithoutCityAndApartment is nullable, so a handler must cope
     * with any subset being absent.
     */
    data class InitWithSavedDataFromStorage(
        val street: String?,
        val house: String?,
        val housing: String?,
        val structure: String?,
        val apartment: String?,
        val index: String?,
        val comment: String?,
        val fullAddressWithoutCityAndApartment: String
    ) : AddressEvent()

    data class OnSearchAddressResult(val searchAddressResult: SearchAddressViewModel.SearchAddressResult) :
        AddressEvent()

    /**
     * These three actions carry no data, so each is a single object instance.
     */
    object DismissAddress : AddressEvent()

    object ClearAddress : AddressEvent()

    object ResetAddress : AddressEvent()

    /**
     * Edits carry TextFieldValue, so the text's selection and composition state travel with it.
     */
    data class OnAddressStreetChanged(val street: TextFieldValue) : AddressEvent()
    data class OnAddressHouseChanged(val house: TextFieldValue) : AddressEvent()
    data class OnAddressBuildingChanged(val building: TextFieldValue) : AddressEvent()
    data class OnAddressHousingChanged(val housing: TextFieldValue) : AddressEvent()
    data class OnAddressFlatChanged(val flat: TextFieldValue) : AddressEvent()
    data class OnAddressIndexChanged(val index: TextFieldValue) : AddressEvent()
    data class OnAddressCommentChanged(val comment: TextFieldValue) : AddressEvent()
    /**
     * Carries the hint as a plain String, unlike the change events, which carry TextFieldValue.
     */
    data class OnAddressCommentHintClick(val comment: String) : AddressEvent()
    data class SwitchManualAddressInput(val isManual: Boolean) : AddressEvent()
    /**
     * errorMessage may be null, so a failure can arrive without text.
     */
    data class IndexValidationFailed(val errorMessage: String?) : AddressEvent()
}
