/*
 * Checks card fields with the card SDK and, once all three pass, encrypts them into a cryptogram
 * using one of two public keys, chosen by the current endpoint. Each SDK check is wrapped so that
 * any exception counts as invalid. checkCard runs all three checks and reports which failed in a
 * ValidationError. Otherwise it returns CardSuccess, or a ValidationError with every flag false if
 * encryption throws or yields an empty string.
 */
package app.payment

import app.repository.EndpointConfig
import app.repository.StringResources
import ru.quasavia.sdk.card.Card
import ru.quasavia.sdk.card.CardType
import ru.cynetro.chitaigorod.R

class CardValidator(
    private val resourcesRepository: StringResources,
    private val endpointRepository: EndpointConfig
) {

    /**
     * Result of checkCard: either per-field failure flags or the cryptogram ready to send.
     */
    sealed class CardCheckResult {
        data class ValidationError(
            val cvvInvalid: Boolean,
            val cardNumberInvalid: Boolean,
            val expirationDateInvalid: Boolean
        ) : CardCheckResult()

        data class CardSuccess(val cryptogram: String) : CardCheckResult()
    }

    /**
     * The card number is passed along with the code, and any exception from the SDK yields false
     * instead of propagating.
     */
    private fun isCvvValid(cardNumber: String, cvc: String): Boolean = try {
        Card.isValidCvv(cardNumber, cvc)
    } catch (ignore: Exception) {
        false
    }

    fun isCardNumberValid(cardNumber: String) = try {
        Card.isValidNumber(cardNumber)
    } catch (ignore: Exception) {
        false
    }

    fun isExpirationDateValid(cardExpirationDate: String): Boolean = try {
        Card.isValidExpDate(cardExpirationDate)
    } catch (ignore: Exception) {
        false
    }

    fun checkCard(
        cardNumber: String,
        cardCvc: String,
        cardExpirationDate: String
    ): CardCheckResult {
        // All three checks run before the branch, so one ValidationError flags every bad field at
        // once; a bad number and a bad date with a good code give cvvInvalid=false,
        // cardNumberInvalid=true, expirationDateInvalid=true.
        val isNumberValid = isCardNumberValid(cardNumber)
        val isCvvValid = isCvvValid(cardNumber, cardCvc)
        val isExpDateValid = isExpirationDateValid(cardExpirationDate)
        if (!isNumberValid || !isExpDateValid || !isCvvValid) {
            return CardCheckResult.ValidationError(
                !isCvvValid,
                !isNumberValid,
                !isExpDateValid
            )
        } else {
            // The key string resource depends on whether the current endpoint is the default one,
            // and any exception during encryption becomes null.
            val cryptogram: String? = try {
                Card.cardCryptogram(
                    cardNumber,
                    cardExpirationDate,
                    cardCvc,
                    if (endpointRepository.isCurrentEndpointDefault()) resourcesRepository.getStringById(
                        R.string.tinkoff_public_key_prod_fake
                    )
                    else resourcesRepository.getStringById(
                        R.string.tinkoff_public_key_prod
                    )
                )
            } catch (ignore: java.lang.Exception) {
                null
            }
            // A null or empty cryptogram is reported as a ValidationError with all three flags
            // false, which callers can tell apart from a field error only by those flags.
            return if (cryptogram.isNullOrEmpty())
                CardCheckResult.ValidationError(cvvInvalid = false,
                    cardNumberInvalid = false,
                    expirationDateInvalid = false)
            else CardCheckResult.CardSuccess(cryptogram)
        }
    }

    /**
     * Falls back to CardType.UNKNOWN when the SDK throws for the given number.
     */
    fun getCardType(cardNumber: String): CardType {
        return try {
            CardType.getType(cardNumber)
        } catch (e: Exception) {
            CardType.UNKNOWN
        }
    }
}
