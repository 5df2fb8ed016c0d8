/*
 * Checks form input (names, birth date, phone, email, text, coupon and address) and reports each
 * result as a status enum instead of throwing. The multi-part name checks trim the input, split it
 * on single spaces, and run validateUserName on each part. They then merge the part statuses, with
 * TOO_SHORT taking precedence over EMPTY; some outcomes fall back to matching the whole text
 * against NAME_REGEX. The only mutable state is the phone pattern stored by setPhoneRegex and read
 * by validatePhone on each call. Patterns are compiled anew on every call.
 */
package app.validation

import android.util.Patterns
import ru.cynetro.chitaigorod.data.model.checkout.suggestAddress.SuggestAddress
import java.util.regex.Pattern

@Suppress("MemberVisibilityCanBePrivate")
class FormValidator {

    /**
     * Custom phone pattern; while null, validatePhone uses its built-in default.
     */
    private var phoneRegex: String? = null

    /**
     * Blank or null input gives EMPTY. A non-empty regex must match the whole string (matches, not
     * find); when regex is empty, any non-blank text is OK.
     */
    fun validateDateOfBirth(dateOfBirth: String?, regex: String = ""): DateOfBirthStatus {
        if (dateOfBirth.isNullOrBlank()) {
            return DateOfBirthStatus.EMPTY
        }
        if (regex.isNotEmpty()) {
            val dateRegex = Regex(regex)
            if (!dateRegex.matches(dateOfBirth)) {
                return DateOfBirthStatus.MALFORMED
            }
        }
        return DateOfBirthStatus.OK
    }

    /**
     * Expects exactly two space-separated parts; any other count, or null input, gives EMPTY_NAME.
     * The split is on single spaces, so "ab  cd" with two spaces gives three parts and is
     * rejected.
     */
    fun validateFirstLastName(fi: CharSequence?, checkRegex: Boolean): NameStatus {
        val fiList: List<String>? = fi?.trim()?.split(" ")
        if (fiList?.size != 2) {
            return NameStatus.EMPTY_NAME
        }
        val status1 = validateUserName(fiList[0], checkRegex)
        val status2 = validateUserName(fiList[1], checkRegex)
        // Precedence: both OK wins, then any TOO_SHORT, then any EMPTY. The remaining cases have a
        // part that is too long or failed the regex.
        return when {
            (status1 == NameStatus.OK && status2 == NameStatus.OK) -> NameStatus.OK
            status1 == NameStatus.NAME_TOO_SHORT || status2 == NameStatus.NAME_TOO_SHORT -> NameStatus.NAME_TOO_SHORT
            status1 == NameStatus.EMPTY_NAME || status2 == NameStatus.EMPTY_NAME -> NameStatus.EMPTY_NAME
            else -> {
                // Without checkRegex the only remaining part status is NAME_TOO_LONG. With
                // checkRegex, the whole untrimmed text is matched against NAME_REGEX, whose 2..30
                // length limit applies to the full string.
                if (!checkRegex) NameStatus.NAME_TOO_LONG
                else {
                    val matcher = Pattern.compile(NAME_REGEX).matcher(fi.toString())
                    if (!matcher.matches()) NameStatus.REGEX_ERROR
                    else NameStatus.OK
                }
            }
        }
    }

    /**
     * Same merging as validateFirstLastName, but requires exactly three parts, e.g. "ab cd ef".
     */
    fun validateFioName(fio: CharSequence?, checkRegex: Boolean): NameStatus {
        val fioList: List<String>? = fio?.trim()?.split(" ")
        if (fioList?.size != 3) {
            return NameStatus.EMPTY_NAME
        }
        val status1 = validateUserName(fioList[0], checkRegex)
        val status2 = validateUserName(fioList[1], checkRegex)
        val status3 = validateUserName(fioList[2], checkRegex)
        return when {
            (status1 == NameStatus.OK && status2 == NameStatus.OK && status3 == NameStatus.OK) -> NameStatus.OK
            status1 == NameStatus.NAME_TOO_SHORT || status2 == NameStatus.NAME_TOO_SHORT || status3 == NameStatus.NAME_TOO_SHORT -> NameStatus.NAME_TOO_SHORT
            status1 == NameStatus.EMPTY_NAME || status2 == NameStatus.EMPTY_NAME || status3 == NameStatus.EMPTY_NAME -> NameStatus.EMPTY_NAME
            else -> {
                if (!checkRegex) NameStatus.NAME_TOO_LONG
                else {
                    val matcher = Pattern.compile(NAME_REGEX).matcher(fio.toString())
                    if (!matcher.matches()) NameStatus.REGEX_ERROR
                    else NameStatus.OK
                }
            }
        }
    }

    /**
     * Accepts either two or three parts and reports which through OK_FI or OK_FIO. Unlike the two
     * stricter methods, checkRegex defaults to false here.
     */
    fun validateFlexibleName(fio: CharSequence?, checkRegex: Boolean = false): NameStatus {
        val nameList: List<String>? = fio?.trim()?.split(" ")
        when (nameList?.size) {
            3 -> {
                val status1 = validateUserName(nameList[0], checkRegex)
                val status2 = validateUserName(nameList[1], checkRegex)
                val status3 = validateUserName(nameList[2], checkRegex)
                when {
                    (status1 == NameStatus.OK && status2 == NameStatus.OK && status3 == NameStatus.OK) -> return NameStatus.OK_FIO
                    status1 == NameStatus.NAME_TOO_SHORT || status2 == NameStatus.NAME_TOO_SHORT || status3 == NameStatus.NAME_TOO_SHORT -> return NameStatus.NAME_TOO_SHORT
                    status1 == NameStatus.EMPTY_NAME || status2 == NameStatus.EMPTY_NAME || status3 == NameStatus.EMPTY_NAME -> return NameStatus.EMPTY_NAME
                }
            }
            2 -> {
                val status1 = validateUserName(nameList[0], checkRegex)
                val status2 = validateUserName(nameList[1], checkRegex)
                when {
                    (status1 == NameStatus.OK && status2 == NameStatus.OK) -> return NameStatus.OK_FI
                    status1 == NameStatus.NAME_TOO_SHORT || status2 == NameStatus.NAME_TOO_SHORT -> return NameStatus.NAME_TOO_SHORT
                    status1 == NameStatus.EMPTY_NAME || status2 == NameStatus.EMPTY_NAME -> return NameStatus.EMPTY_NAME
                }
            }
            else -> return NameStatus.EMPTY_NAME
        }
        // Reached only when the parts are not all OK and none is short or empty. With checkRegex,
        // the whole text is matched against NAME_REGEX.
        return if (checkRegex) {
            val matcher = Pattern.compile(NAME_REGEX).matcher(fio.toString())
            return if (!matcher.matches()) NameStatus.REGEX_ERROR
            else NameStatus.OK
        } else NameStatus.OK
    }

    /**
     * Uses isEmpty, so whitespace-only text counts as OK, unlike the blank checks elsewhere.
     */
    fun validateText(text: CharSequence): TextStatus {
        return if (text.isEmpty()) TextStatus.EMPTY_TEXT
        else TextStatus.OK
    }

    /**
     * Checks run in order: blank, then length, then regex. "a" is NAME_TOO_SHORT and a
     * 31-character name is NAME_TOO_LONG, so only names of 2..30 characters reach the regex.
     * Length counts the untrimmed text.
     */
    fun validateUserName(userName: CharSequence?, checkRegex: Boolean = false): NameStatus {
        if (userName.isNullOrBlank()) {
            return NameStatus.EMPTY_NAME
        }
        if (userName.length < 2) {
            return NameStatus.NAME_TOO_SHORT
        }
        if (userName.length > 30) {
            return NameStatus.NAME_TOO_LONG
        }
        if (checkRegex) {
            val matcher = Pattern.compile(NAME_REGEX).matcher(userName.toString())
            return if (!matcher.matches()) NameStatus.REGEX_ERROR
            else NameStatus.OK
        }
        return NameStatus.OK
    }

    fun validatePhone(phone: CharSequence?): PhoneStatus {
        // Rebuilt on each call, so a pattern set by setPhoneRegex takes effect at once. The
        // default accepts only the spaced, hyphenated form, e.g. "+7 912 345-67-89";
        // "+79123456789" gives MALFORMED_PHONE.
        val regex: Regex = if (phoneRegex != null) {
            Regex(phoneRegex!!)
        } else {
            Regex("""\+7 9\d\d \d{3}\-\d{2}\-\d{2}""".trimIndent())
        }
        return when {
            // Blank is checked before the pattern, so blank input is EMPTY_PHONE whatever the
            // pattern is.
            phone.isNullOrBlank() -> PhoneStatus.EMPTY_PHONE
            !regex.matches(phone) -> PhoneStatus.MALFORMED_PHONE
            else -> PhoneStatus.OK
        }
    }

    /**
     * Passing null restores the default pattern.
     */
    fun setPhoneRegex(regex: String?) {
        phoneRegex = regex
    }

    fun validateEmail(email: CharSequence?): EmailStatus {
        // Android's built-in email address pattern.
        val emailPattern: Pattern = Patterns.EMAIL_ADDRESS
        return when {
            email.isNullOrBlank() -> EmailStatus.EMPTY_EMAIL
            // matches() requires the whole input to be an address, like the full-string check
            // used for phone.
            !emailPattern.matcher(email).matches() -> EmailStatus.MALFORMED_EMAIL
            else -> EmailStatus.OK
        }
    }

    /**
     * Only the empty string gives EMPTY; whitespace is accepted.
     */
    fun validateCoupon(coupon: String): CouponStatus {
        return if (coupon.isEmpty()) CouponStatus.EMPTY
        else CouponStatus.OK
    }

    /**
     * True when the full address text is present and at least one of house, case or build is
     * non-empty. A null houseDetails makes all three count as empty.
     */
    fun isAddressFilled(suggestAddress: SuggestAddress): Boolean {
        return !suggestAddress.addressFull.isNullOrEmpty() && (!suggestAddress.houseDetails?.house.isNullOrEmpty() || !suggestAddress.houseDetails?.case.isNullOrEmpty() || !suggestAddress.houseDetails?.build.isNullOrEmpty())
    }

    companion object {
        /**
         * Latin and Cyrillic letters (including ё and Ё), space and hyphen, 2..30 characters
         * across the whole input.
         */
        private const val NAME_REGEX = "^[a-zA-Zа-яА-Я ёЁ-]{2,30}\$"
    }
}
