/*
 * Wraps an order status read from JSON and folds the many server codes into fewer display states,
 * which drive the status checks and the indicator colours. The code getter maps _code to
 * OrderStatusCodeInternal, and every is* check and both colour methods read that mapped value. A
 * null _code, or one with no branch such as UNKNOWN, maps to null, so every check is false except
 * isActive and both colour methods return transparent. Parcelable is written by hand, so
 * writeToParcel and CREATOR must handle the fields in the same order, with a 0/1 marker before the
 * code.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@JsonClass(generateAdapter = true)
data class OrderStatus(
    @Json(name = "code") val _code: OrderStatusCode?,
    @Json(name = "title") val _title: String?,
    @Json(name = "date_description") val dateDescription: String? = null,
    @Json(name = "date_status") val dateStatus: DateTime? = null
) : Parcelable {

    /**
     * Falls back to a fixed Russian placeholder when the server sent no title.
     */
    val title: String
        get() = _title ?: "Статус уточняется"

    fun isDelivered(): Boolean = code == OrderStatusCodeInternal.DELIVERED
    /**
     * A cancelled order also counts as completed, so isActive excludes it as well.
     */
    fun isCompleted(): Boolean = code == OrderStatusCodeInternal.COMPLETED || code == OrderStatusCodeInternal.CANCELED
    fun isCancelled(): Boolean = code == OrderStatusCodeInternal.CANCELED
    fun isNew(): Boolean = code == OrderStatusCodeInternal.NEW
    /**
     * True for any status that is not completed, cancelled or delivered, including a null or
     * unmapped code.
     */
    fun isActive() = !isCompleted() && !isDelivered()

    /**
     * Позволяет преобразовывать OrderStatusCode к унифицированному OrderStatusCodeInternal,
     * который используется для группировки статусов с тем, чтобы не показывать множество статусов
     * с похожим наименованием
     */
    val code: OrderStatusCodeInternal?
        get() = when (_code) {
            OrderStatusCode.WAIT_PAYMENT -> OrderStatusCodeInternal.WAIT_PAYMENT
            // Example: PENDING and READY_FOR_PAYMENT both become NEW, so isNew is true for either
            // of them.
            OrderStatusCode.PENDING,
            OrderStatusCode.READY_FOR_PAYMENT -> OrderStatusCodeInternal.NEW
            OrderStatusCode.CONFIRMED -> OrderStatusCodeInternal.CONFIRMED
            OrderStatusCode.PACKED,
            OrderStatusCode.TRANSFERRED_TO_ASSEMBLING -> OrderStatusCodeInternal.COLLECTION
            OrderStatusCode.READY_FOR_SHIPMENT,
            OrderStatusCode.ASSEMBLED -> OrderStatusCodeInternal.COLLECTED
            OrderStatusCode.DELIVERING,
            OrderStatusCode.SHIPPED,
            OrderStatusCode.ON_WAY -> OrderStatusCodeInternal.DELIVERING
            OrderStatusCode.APPROVED_BY_CUSTOMER,
            OrderStatusCode.DELIVERED -> OrderStatusCodeInternal.DELIVERED
            OrderStatusCode.COMPLETED -> OrderStatusCodeInternal.COMPLETED
            // Every failure, return, refusal and loss code is grouped as CANCELED, so isCancelled
            // and isCompleted are true for each of them.
            OrderStatusCode.CANCELED,
            OrderStatusCode.VOIDED,
            OrderStatusCode.CANCELED_BY_OPERATOR,
            OrderStatusCode.SEND_TO_RETURN,
            OrderStatusCode.PAID_BY_CLAIM,
            OrderStatusCode.DISASSEMBLED,
            OrderStatusCode.DELIVERY_FAILED,
            OrderStatusCode.ROLLBACK,
            OrderStatusCode.RETURNED,
            OrderStatusCode.DISBANDED,
            OrderStatusCode.REFUSED_BY_CUSTOMER,
            OrderStatusCode.LOST_DURING_DELIVERY -> OrderStatusCodeInternal.CANCELED
            else -> null
        }

    // Получаем цвет индикатора текущего статуса
    fun makeIndicatorColorFromCode(): Int {
        // Returns a colour resource id, not a colour value. NEW and CONFIRMED share one resource,
        // and a null code gives the platform transparent resource.
        return when (code) {
            OrderStatusCodeInternal.WAIT_PAYMENT -> R.color.ochre50
            OrderStatusCodeInternal.NEW -> R.color.ultramarine50
            OrderStatusCodeInternal.CONFIRMED -> R.color.ultramarine50
            OrderStatusCodeInternal.COLLECTION -> R.color.eggplant50
            OrderStatusCodeInternal.COLLECTED -> R.color.ultramarine400
            OrderStatusCodeInternal.DELIVERING -> R.color.yellow50
            OrderStatusCodeInternal.DELIVERED -> R.color.eucalyptus50
            OrderStatusCodeInternal.COMPLETED -> R.color.base50
            OrderStatusCodeInternal.CANCELED -> R.color.red50
            else -> android.R.color.transparent
        }
    }

    /**
     * Compose counterpart of makeIndicatorColorFromCode with the same branches, reading colours
     * from the theme, so it can only be called from a composable context.
     */
    @Composable
    fun makeIndicatorColorFromCodeComposable(): Color {
        return when (code) {
            OrderStatusCodeInternal.WAIT_PAYMENT -> BaseChGTheme.colorScheme.orange500
            OrderStatusCodeInternal.NEW -> BaseChGTheme.colorScheme.brandBlue500
            OrderStatusCodeInternal.CONFIRMED -> BaseChGTheme.colorScheme.brandBlue500
            OrderStatusCodeInternal.COLLECTION -> BaseChGTheme.colorScheme.purple500
            OrderStatusCodeInternal.COLLECTED -> BaseChGTheme.colorScheme.ultramarine500
            OrderStatusCodeInternal.DELIVERING -> BaseChGTheme.colorScheme.yellow500
            OrderStatusCodeInternal.DELIVERED -> BaseChGTheme.colorScheme.eucalyptus500
            OrderStatusCodeInternal.COMPLETED -> BaseChGTheme.colorScheme.base500
            OrderStatusCodeInternal.CANCELED -> BaseChGTheme.colorScheme.red500
            else -> Color.Transparent
        }
    }

    override fun describeContents() = 0

    /**
     * Writes a 0 or 1 flag before the code so that the reader knows whether a name string follows.
     * The enum is stored by its constant name, not its status string. dateStatus goes through Java
     * serialization.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            // Если _code не заполнен, то передадим 0
            if (_code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(_code.name)
            }
            writeString(_title)
            writeString(dateDescription)
            writeSerializable(dateStatus)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> = object : Parcelable.Creator<OrderStatus> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                OrderStatus(
                    // Если нам передали 0, то маппим enum значение в null
                    if (readInt() == 0) {
                        null
                    } else {
                        // Reads the name only when the flag was 1, matching writeToParcel. valueOf
                        // throws on a name that is not a constant.
                        OrderStatusCode.valueOf(readString()!!)
                    },
                    readString(),
                    readString(),
                    readSerializable() as DateTime?
                )
            }

            override fun newArray(size: Int): Array<OrderStatus?> = arrayOfNulls(size)
        }
    }
}
