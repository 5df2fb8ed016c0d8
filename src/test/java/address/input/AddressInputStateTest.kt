package address.input

import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.cynetro.chitaigorod.R

/** The courier address form's error order and its short address line. */
class AddressInputStateTest {

    @Test
    fun streetErrorHidesHouseAndIndexErrors() {
        val state = AddressInputState(isErrorInStreet = true, isErrorInHouse = true, isErrorInIndex = true)
        assertEquals(R.string.err_input_empty_street, state.errorResId)
        assertEquals(R.string.err_input_empty_index, AddressInputState(isErrorInIndex = true).errorResId)
    }

    @Test
    fun fullAddressErrorAloneHasNoText() {
        assertNull(AddressInputState(full = TextFieldValue("x"), isErrorInFullAddress = true).errorResId)
    }

    @Test
    fun housingAndBuildingNeedStreetAndHouse() {
        assertEquals("ул. Lenina, д. 5, ст. 2", AddressInputState.formatAddress("Lenina", "5", null, "2"))
        assertEquals("ул. Lenina", AddressInputState.formatAddress("Lenina", null, "3", "2"))
        assertEquals("", AddressInputState.formatAddress(null, "5", "3", "2"))
    }
}
