/*
 * Holds a personal coupon decoded from JSON and turns its raw fields into display text. value
 * joins the number with a rouble or percent suffix, description puts that value into the server
 * text or a default phrase, and expireDescription renders the expiry as day.month.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.IllegalFormatException
import ru.cynetro.chitaigorod.data.model.DateTime

@JsonClass(generateAdapter = true)
data class PersonalCoupon(
    @Json(name = "code")
    val code: String = "",
    @Json(name = "offerType")
    val offerType: String? = null,
    @Json(name = "expiredAt")
    val _expiredAt: DateTime? = null,
    @Json(name = "type")
    val _type: String? = null,
    @Json(name = "description")
    val _description: String? = null,
    @Json(name = "value")
    val _value: Int? = null,
    var isLoading: Boolean = false
) {
    companion object {
        val EMPTY = PersonalCoupon()
    }

    val description: String
        get() {
            return if (_description.isNullOrEmpty()) {
                String.format("Промокод на скидку %s", value)
            } else {
                try {
                    // The server text is used as a format pattern with value as its argument; a
                    // malformed pattern falls back to the raw text.
                    String.format(_description, value)
                } catch (e: IllegalFormatException) {
                    _description
                }
            }
        }

    val expireDescription: String
        get() = _expiredAt?.run {
            "Промокод действует по ${getDateFormattedString("dd.MM")}"
        } ?: "неопределено"

    val value: String
        get() {
            return buildString {
                append(_value)
                // Only "rouble" gets the word suffix; any other _type, null included, gets a
                // percent sign, e.g. 10 gives "10 рублей" or "10%".
                if (_type == "rouble") {
                    append(" рублей")
                } else {
                    append("%")
                }
            }
        }
}
