/*
 * Turns address-form events into new AddressInputState values without changing the old one, and
 * decides whether the form may be submitted. reduce takes the current state and one AddressEvent
 * and returns a copy. The per-field handlers clear a field's error only when its text really
 * changes, then recompute addressErrorText from the state's errorResId through StringResources.
 * Search results and saved data overwrite the structured fields and reset every error flag.
 * Nothing is stored here, so the caller must pass each returned state back in as currentState for
 * the next event.
 */
package address.input

import androidx.compose.ui.text.input.TextFieldValue
import app.repository.StringResources

/**
 * Holds no state of its own; resourcesRepository is used only to turn errorResId into displayed
 * text.
 */
class AddressInputReducer(
    private val resourcesRepository: StringResources
) {
    /**
     * Street, house and index must be non-empty and the index must not be flagged. The street and
     * house error flags and the full line are not consulted, so a raised street flag does not
     * block submission once the text is filled.
     */
    fun isSubmittable(currentState: AddressInputState): Boolean {
        return currentState.street.text.isNotEmpty() &&
                currentState.house.text.isNotEmpty() &&
                currentState.index.text.isNotEmpty() &&
                !currentState.isErrorInIndex
    }

    /**
     * The Changed handlers compare only text, so a cursor or selection move with the same text
     * keeps that field's error. A comment hint click appends the hint after one space: "ring
     * twice" plus "leave at door" gives "ring twice leave at door", and an empty comment becomes
     * just the hint. The rebuilt TextFieldValue drops the old cursor position.
     */
    fun reduce(
        currentState: AddressInputState,
        event: AddressEvent
    ): AddressInputState {
        // Every branch returns a copy, and fields a branch does not name keep their values. For
        // ClearAddress the index flag can only be raised, never cleared. isErrorInFullAddress is
        // set when a full line exists but street or house is empty.
        return when (event) {
            is AddressEvent.InitWithSavedDataFromStorage -> currentState.copy(
                street = TextFieldValue(event.street.orEmpty()),
                house = TextFieldValue(event.house.orEmpty()),
                housing = TextFieldValue(event.housing.orEmpty()),
                building = TextFieldValue(event.structure.orEmpty()),
                flat = TextFieldValue(event.apartment.orEmpty()),
                index = TextFieldValue(event.index.orEmpty()),
                full = TextFieldValue(event.fullAddressWithoutCityAndApartment),
                isErrorInStreet = false,
                isErrorInHouse = false,
                isErrorInIndex = false,
                isErrorInFullAddress = false,
                addressErrorText = null,
                isCommentFieldShown = !event.comment.isNullOrEmpty(),
                comment = TextFieldValue(event.comment.orEmpty())
            )
            is AddressEvent.SwitchManualAddressInput -> currentState.copy(
                full = TextFieldValue(
                    AddressInputState.formatAddress(
                        street = currentState.street.text,
                        house = currentState.house.text,
                        housing = currentState.housing.text,
                        building = currentState.building.text
                    )
                ),
                isErrorInStreet = false,
                isErrorInHouse = false,
                isErrorInIndex = false,
                isErrorInFullAddress = false,
                addressErrorText = null,
                isManualAddressInput = event.isManual
            )
            is AddressEvent.OnAddressStreetChanged -> currentState.copy(
                street = event.street,
                isErrorInStreet = if (currentState.street.text != event.street.text) false else currentState.isErrorInStreet
            ).let { newState ->
                newState.copy(
                    addressErrorText = newState.errorResId?.let { resourcesRepository.getStringById(it) }
                )
            }
            is AddressEvent.OnAddressHouseChanged -> currentState.copy(
                house = event.house,
                isErrorInHouse = if (currentState.house.text != event.house.text) false else currentState.isErrorInHouse
            ).let { newState ->
                newState.copy(
                    addressErrorText = newState.errorResId?.let { resourcesRepository.getStringById(it) }
                )
            }
            is AddressEvent.OnAddressHousingChanged -> currentState.copy(
                housing = event.housing
            )
            is AddressEvent.OnAddressBuildingChanged -> currentState.copy(
                building = event.building
            )
            is AddressEvent.OnAddressFlatChanged -> currentState.copy(
                flat = event.flat
            )
            is AddressEvent.DismissAddress -> currentState.copy(
                isCommentFieldShown = true
            )
            is AddressEvent.ResetAddress -> currentState.copy(
                isCommentFieldShown = false
            )
            is AddressEvent.OnAddressCommentChanged -> currentState.copy(
                comment = event.comment
            )
            is AddressEvent.OnAddressCommentHintClick -> currentState.copy(
                comment = TextFieldValue(
                    text = if (currentState.comment.text.isEmpty()) {
                        "${currentState.comment.text}${event.comment}"
                    } else {
                        "${currentState.comment.text} ${event.comment}"
                    }
                )
            )
            is AddressEvent.OnSearchAddressResult -> event.searchAddressResult
                .let { searchAddressResult ->

                    val street = if (searchAddressResult.isManualInput) "" else searchAddressResult.street.orEmpty()
                    // When the result is marked manual, every structured field and the full line
                    // are blanked for the user to type; otherwise null parts become empty strings.
                    val index = if (searchAddressResult.isManualInput) "" else searchAddressResult.index.orEmpty()
                    val house = if (searchAddressResult.isManualInput) "" else searchAddressResult.house.orEmpty()
                    val housing = if (searchAddressResult.isManualInput) "" else searchAddressResult.housing.orEmpty()
                    val building = if (searchAddressResult.isManualInput) "" else searchAddressResult.building.orEmpty()
                    // formatAddress gets the raw nullable parts, so a result with a street but no
                    // house yields only the prefixed street.
                    val full: String = if (searchAddressResult.isManualInput) "" else AddressInputState.formatAddress(
                        street = searchAddressResult.street,
                        house = searchAddressResult.house,
                        housing = searchAddressResult.housing,
                        building = searchAddressResult.building,
                    )

                    // Flat and comment keep their current values. All error flags and the message
                    // are reset because the fields were just replaced.
                    currentState.copy(
                        street = TextFieldValue(street),
                        house = TextFieldValue(house),
                        housing = TextFieldValue(housing),
                        building = TextFieldValue(building),
                        index = TextFieldValue(index),
                        full = TextFieldValue(full),
                        isErrorInStreet = false,
                        isErrorInHouse = false,
                        isErrorInIndex = false,
                        isErrorInFullAddress = false,
                        addressErrorText = null,
                        isManualAddressInput = searchAddressResult.isManualInput
                    )
                }
            is AddressEvent.OnAddressIndexChanged -> currentState.copy(
                index = event.index,
                isErrorInIndex = if (currentState.index.text != event.index.text) false else currentState.isErrorInIndex
            ).let { newState ->
                newState.copy(
                    addressErrorText = newState.errorResId?.let { resourcesRepository.getStringById(it) }
                )
            }
            is AddressEvent.ClearAddress -> currentState.copy(
                isErrorInStreet = currentState.street.text.isEmpty(),
                isErrorInHouse = currentState.house.text.isEmpty(),
                isErrorInIndex = currentState.isErrorInIndex || currentState.index.text.isEmpty(),
                isErrorInFullAddress = currentState.full.text.isNotEmpty() && (currentState.street.text.isEmpty() || currentState.house.text.isEmpty())
            ).let { newState ->
                newState.copy(
                    addressErrorText = if (currentState.isErrorInIndex && !currentState.addressErrorText.isNullOrEmpty()) {
                        // Keeps an index message that is already set, such as one from
                        // IndexValidationFailed, instead of replacing it with the generic resource
                        // text. This applies only when the index was already in error before this
                        // event.
                        currentState.addressErrorText
                    } else {
                        // Otherwise the message follows errorResId priority, so with street and
                        // index both empty the street message is shown.
                        newState.errorResId?.let { resourcesRepository.getStringById(it) }
                    }
                )
            }
            is AddressEvent.IndexValidationFailed -> currentState.copy(
                isErrorInIndex = true
            ).let { newState ->
                newState.copy(
                    addressErrorText = if (!event.errorMessage.isNullOrEmpty()) {
                        // A non-empty message from the event wins over the resource string.
                        event.errorMessage
                    } else {
                        // A null or empty message falls back to errorResId, which may still point
                        // at a street or house error raised earlier rather than the index.
                        newState.errorResId?.let { resourcesRepository.getStringById(it) }
                    }
                )
            }
        }
    }
}
