package profile

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.R

/**
 * The labels, placeholders and the date field's icon of the profile edit form's text fields, in
 * the shape the fields take them.
 */
object ProfileFieldStyles {
    fun surnameLabel() = text(R.string.signup_surname_label)
    fun surnamePlaceholder() = text(R.string.signup_surname_hint)
    fun firstNameLabel() = text(R.string.signup_name_label)
    fun firstNamePlaceholder() = text(R.string.signup_name_hint)
    fun middleNameLabel() = text(R.string.edit_profile_middle_name_label)
    fun middleNamePlaceholder() = text(R.string.edit_profile_middle_name_hint)
    fun emailLabel() = text(R.string.signup_email_label)
    fun emailPlaceholder() = text(R.string.signup_email_hint)
    fun phoneLabel() = text(R.string.contacts_phone_label)
    fun phonePlaceholder() = text(R.string.edit_profile_phone_hint)
    fun birthDateLabel() = text(R.string.edit_profile_birth_date_label)
    fun birthDatePlaceholder() = text(R.string.edit_profile_birth_date_hint)
    fun birthDateTrailing(): @Composable () -> Unit = { Icon(Icons.Filled.DateRange, contentDescription = null) }

    private fun text(id: Int): @Composable () -> Unit = { Text(stringResource(id)) }
}
