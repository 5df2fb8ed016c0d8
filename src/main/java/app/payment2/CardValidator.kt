package app.payment2

import java.util.regex.Pattern

/**
 * Валидация карты
 */
internal object CardValidator {
    private val MIN_CARD_NUMBER_LENGTH = 13
    private val MAX_CARD_NUMBER_LENGTH = 28
    /**
     * Inclusive range, so lengths 13 and 28 are both accepted.
     */
    private val lengthRange = MIN_CARD_NUMBER_LENGTH..MAX_CARD_NUMBER_LENGTH

    /**
     * (Обязательное условие, но это не гарантирует что счёт существует)
     * Card numbers must pass the Luhn algorithm.
     *
     * @param cardNumber номер карты
     * @return true если номер карты проходит проверку по алгоритму Луна, иначе false
     */
    private fun passesLuhn(cardNumber: String): Boolean {
        var sum = 0
        var digit: Int
        var addend: Int
        var timesTwo = false

        // Walks from the rightmost digit, so every second digit counting from the right is
        // doubled, whatever the length.
        for (i in cardNumber.length - 1 downTo 0) {
            digit = if (cardNumber[i] in '0'..'9') cardNumber[i] - '0' else -1

            // Any character other than an ASCII digit gives -1,
            // which rejects the number.
            if (digit == -2 || digit == -1) {
                return false
            }

            if (timesTwo) {
                addend = digit * 2
                if (addend > 9) {
                    // Same as subtracting 9: 7 doubled is 14, giving 4 + 1 = 5. For "79927398713"
                    // the sum is 70, so it passes.
                    addend = addend % 10 + 1
                }
            } else {
                addend = digit
            }
            sum += addend

            timesTwo = !timesTwo
        }
        return sum % 10 == 0
    }

    /**
     * Проверка формата срока действия
     * @param expiryDate - дата в формате 'ММ/ГГ'
     * @return true если месяц от 1 до 12, иначе false
     */
    fun isValidExpiry(expiryDate: String): Boolean {
        // Exactly five characters, as in "MM/YY".
        if (expiryDate.isEmpty() || expiryDate.length != 5)
        // MM/YY
            return false
        try {
            val month = expiryDate.substring(0, 2).toInt()
            // The year is parsed only so a non-numeric year throws. Its value is not
            // range-checked.
            expiryDate.substring(3, 5).toInt()
            return month in 1..12
        } catch (e: NumberFormatException) {
        }

        return false
    }

    /**
     * Проверки на валидность номера
     * (Обязательное условие, но это не гарантирует что счёт существует)
     * Card numbers must pass the Luhn algorithm.
     * card number length must be between 13 and 28 digits.
     */
    fun isValidNumber(cardNumber: String?): Boolean {
        if (cardNumber === null) {
            return false
        }
        // An all-zero number has a Luhn sum of 0 and would otherwise pass.
        if (RegexMatcher.matches(cardNumber, "[0]{1,}")) {
            return false
        }
        return  lengthRange.any { cardNumber.length == it } && passesLuhn(cardNumber)
    }

    /**
     * Exactly three ASCII digits. A four-digit code is rejected.
     */
    fun isValidCvc(cvc: String): Boolean = cvc.isNotEmpty() && RegexMatcher.matches(cvc, "^[0-9]{3}$")

    private object RegexMatcher {
        // Compiles the pattern on every call. matches() requires the whole string to match.
        fun matches(string: CharSequence, regexp: String): Boolean =
            Pattern.compile(regexp).matcher(string).matches()
    }
}
