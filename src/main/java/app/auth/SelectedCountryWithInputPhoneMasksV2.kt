/*
 * Pairs a selected country id with masks keyed by id string.
 */
package app.auth

import ru.cynetro.chitaigorod.data.model.PhoneMask

data class SelectedCountryWithInputPhoneMasksV2(
    val selectedCountryId: Int,
    val phoneMasks: Map<String, PhoneMask>?,
)
