package address.input

import S0.O_2
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel

/**
 * One subclass per user or system action on the address form.
 */
sealed class AddressEvent {

    /**
     * Restores form fields from storage; every part may be null except
     * fullAddressWithoutCityAndApartment.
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

    object DismissAddress : AddressEvent()

    object ClearAddress : AddressEvent()

    object ResetAddress : AddressEvent()

    data class OnAddressStreetChanged(val street: O_2) : AddressEvent()
    data class OnAddressHouseChanged(val house: O_2) : AddressEvent()
    data class OnAddressBuildingChanged(val building: O_2) : AddressEvent()
    data class OnAddressHousingChanged(val housing: O_2) : AddressEvent()
    data class OnAddressFlatChanged(val flat: O_2) : AddressEvent()
    data class OnAddressIndexChanged(val index: O_2) : AddressEvent()
    data class OnAddressCommentChanged(val comment: O_2) : AddressEvent()
    /**
     * Carries the hint as a plain String, unlike the change events, which carry O_2.
     */
    data class OnAddressCommentHintClick(val comment: String) : AddressEvent()
    data class SwitchManualAddressInput(val isManual: Boolean) : AddressEvent()
    data class IndexValidationFailed(val errorMessage: String?) : AddressEvent()
}
