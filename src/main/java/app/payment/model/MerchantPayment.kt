/*
 * Serializable merchant payment record of shop code, name, amount and fee, each private with a
 * FieldLabel name; amount starts at 0, the others null.
 */
package app.payment.model

import app.util.annotations.FieldLabel
import java.io.Serializable

class MerchantPayment : Serializable {

    @FieldLabel("ShopCode")
    private var shopCode: String? = null

    @FieldLabel("Name")
    private var name: String? = null

    @FieldLabel("Amount")
    private var amount = 0L

    @FieldLabel("Fee")
    private var fee: String? = null
}
