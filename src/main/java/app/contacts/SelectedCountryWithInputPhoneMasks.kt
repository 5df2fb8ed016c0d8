/*
 * Holds a selected country id, phone masks keyed by string, and an optional, changeable phone.
 */
package app.contacts

import ru.cynetro.chitaigorod.data.model.PhoneMask

data class SelectedCountryWithInputPhoneMasks(
    val selectedCountryId: Int,
    val phoneMasks: Map<String, PhoneMask>,
    var phone: String? = null
)
