/*
 * Pairs a User with a SelectedCountryWithInputPhoneMasks value in one data object.
 */
package app.contacts

import ru.cynetro.chitaigorod.data.model.User

data class UserMaskData(
    val user: User,
    val mask: SelectedCountryWithInputPhoneMasks
)
