/*
 * Serializable receipt line with a wider Gson-mapped field set than Item105; only price, quantity
 * and measurementUnit are non-null, and paymentObject uses the extended type.
 */
package app.payment.model

import app.payment.types.PaymentMethodType
import app.payment.types.PaymentObjectExtendedType
import app.payment.types.TaxType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Item12(
    @SerializedName("Price")
    val price: Long,
    @SerializedName("Quantity")
    val quantity: Double,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Amount")
    val amount: Long?,
    @SerializedName("Tax")
    val tax: TaxType?,
    @SerializedName("PaymentMethod")
    val paymentMethod: PaymentMethodType?,
    @SerializedName("PaymentObject")
    val paymentObject: PaymentObjectExtendedType?,
    @SerializedName("AgentData")
    val agentData: TransferOperationInfo?,
    @SerializedName("SupplierInfo")
    val supplierInfo: ContractorInfo?,
    @SerializedName("UserData")
    val userData: String?,
    @SerializedName("Excise")
    val excise: Double?,
    @SerializedName("CountryCode")
    val countryCode: String?,
    @SerializedName("DeclarationNumber")
    val declarationNumber: String?,
    @SerializedName("MeasurementUnit")
    val measurementUnit: String,
    @SerializedName("MarkProcessingMode")
    val markProcessingMode: String?,
    @SerializedName("MarkCode")
    val markCode: MarkCode?,
    @SerializedName("MarkQuantity")
    val markQuantity: MarkQuantity?,
    @SerializedName("SectoralItemProps")
    val sectoralItemProps: List<Any>?
) : Serializable, ReceiptItemBase
