/*
 * Holds the whole address form as immutable Compose text values plus error and visibility flags,
 * and derives from those flags which error message resource applies. formatAddress builds the
 * combined prefixed address line that the reducer stores in full.
 */
package address.input

import androidx.annotation.StringRes
import androidx.compose.ui.text.input.TextFieldValue
import ru.cynetro.chitaigorod.R

data class AddressInputState(
    val street: TextFieldValue = TextFieldValue(),
    val house: TextFieldValue = TextFieldValue(),
    val housing: TextFieldValue = TextFieldValue(),
    val building: TextFieldValue = TextFieldValue(),
    val flat: TextFieldValue = TextFieldValue(),
    val index: TextFieldValue = TextFieldValue(),
    val full: TextFieldValue = TextFieldValue(),
    val isErrorInStreet: Boolean = false,
    val isErrorInHouse: Boolean = false,
    val isErrorInIndex: Boolean = false,
    val isErrorInFullAddress: Boolean = false,
    val addressErrorText: String? = null,
    val isCommentFieldShown: Boolean = false,
    val comment: TextFieldValue = TextFieldValue(),
    val isManualAddressInput: Boolean = false,
) {
    // String resource of the first field error, if any
    @get:StringRes
    val errorResId: Int?
        get() = when {
            // The checks run in this order, so only the first flagged field's resource is
            // returned; isErrorInFullAddress has no resource here and yields null on its own.
            isErrorInStreet -> R.string.err_input_empty_street
            isErrorInHouse -> R.string.err_input_empty_house
            isErrorInIndex -> R.string.err_input_empty_index
            else -> null
        }

    companion object {

        /** Builds a short address line from street, house, housing and building. */
        fun formatAddress(
            street: String?,
            house: String?,
            housing: String?,
            building: String?
        ): String {
            val streetPrefix = "ул. "
            val housePrefix = "д. "
            val housingPrefix = "к. "
            val buildingPrefix = "ст. "
            // The full form needs both street and house. Housing and building are appended only
            // when non-empty: street "A", house "1", building "2" gives the street, house and
            // building parts joined by ", ", with housing skipped.
            return if (!street.isNullOrEmpty() && !house.isNullOrEmpty()) {
                val strBuilder = StringBuilder().apply {
                    append("$streetPrefix$street")
                    append(", $housePrefix$house")
                    if (!housing.isNullOrEmpty()) append(", $housingPrefix$housing")
                    if (!building.isNullOrEmpty()) append(", $buildingPrefix$building")
                }
                strBuilder.toString()
            } else {
                // Without a house the result is only the prefixed street, and without a street it
                // is empty even when a house is given.
                if (!street.isNullOrEmpty()) "$streetPrefix$street" else ""
            }
        }
    }
}
