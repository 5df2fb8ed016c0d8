/*
 * Carries a cart read from the "data" key, a bonus balance and an optional list of payment types,
 * and can be passed between Android components as a Parcelable. Mutable fields declared in the
 * body are kept out of JSON and are set separately after parsing.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OrderPaymentData(
    @Json(name = "data")
    val cart: Cart,
    @Json(name = "actual_bonuses")
    val _actualBonuses: Int,
    @Json(name = "payment_type_list")
    var paymentTypeList: List<PaymentType>? = null
) : Parcelable {
    /**
     * User-facing Russian error texts for payment with a gift certificate; each one ends with a
     * trailing space.
     */
    companion object {
        const val GIFT_CERT_11_RUB_ERROR_DESCR =
            "Заказы с итоговой стоимостью меньше 11 ₽ оплатить нельзя. " +
                "Пожалуйста, добавьте в корзину что-нибудь ещё или откажитесь от использования сертификата. "

        const val GIFT_CERT_SBP_ERROR_DESCR =
            "Пожалуйста, попробуйте оформить заказ чуть позже или без использования сертификата. "

        const val GIFT_CERT_ERROR = "Нет доступных способов оплаты "
    }

    @Json(ignore = true)
    var errorDescr: String? = null

    val actualBonuses: Int
        get() = _actualBonuses

    /**
     * True only for a strictly positive balance; zero or a negative value means no bonuses can be
     * used.
     */
    fun isBonusCanBeUsed(): Boolean {
        return actualBonuses > 0
    }

    /**
     * Флаг позволяет определить, какие доп. возможности оплаты могут использоваться.
     *
     * Список поддерживаемых возможностей:
     *  * - списание бонусов
     *  * - управление подарочным сертификатом
     */
    val additionalFeatureStateFlag: AdditionalFeatureStateFlag get() {
        // Bonuses win when both flags are true, and a null cartInfo or null flags give NONE.
        return when {
            cart.cartInfo?.isBonusesUsed == true -> AdditionalFeatureStateFlag.BONUSES
            cart.cartInfo?.isGiftCertUsed == true -> AdditionalFeatureStateFlag.GIFT_CERT
            else -> AdditionalFeatureStateFlag.NONE
        }
    }

    @Json(ignore = true)
    var deliveryType: String? = null

    @Json(ignore = true)
    var deliveryId: Long? = null

    @Json(ignore = true)
    var cityId: String? = null

    @Json(ignore = true)
    var pointId: String? = null

    @Json(ignore = true)
    var error: String? = null

    @Json(ignore = true)
    var preorderProductId: Int? = null
}
