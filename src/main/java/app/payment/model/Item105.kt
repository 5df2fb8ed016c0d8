/*
 * Serializable receipt line with capitalized Gson field names; name, price, quantity, amount and
 * tax are non-null, and the other fields are optional.
 */
package app.payment.model

import app.payment.types.PaymentMethodType
import app.payment.types.PaymentObjectType
import app.payment.types.TaxType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Item105(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Price")
    val price: Long,
    @SerializedName("Quantity")
    val quantity: Double,
    @SerializedName("Amount")
    val amount: Long,
    @SerializedName("Tax")
    val tax: TaxType,
    @SerializedName("Ean13")
    val ean13: String?,
    @SerializedName("ShopCode")
    val shopCode: String?,
    @SerializedName("PaymentMethod")
    val paymentMethod: PaymentMethodType?,
    @SerializedName("PaymentObject")
    val paymentObject: PaymentObjectType?,
    @SerializedName("AgentData")
    val agentData: TransferOperationInfo?,
    @SerializedName("SupplierInfo")
    val supplierInfo: ContractorInfo?
) : Serializable, ReceiptItemBase
