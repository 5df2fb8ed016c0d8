/*
 * Describes a reservation's status, which is decoded from JSON by the generated adapter and passed
 * between Android components as a Parcelable. The helper methods sort the status code into
 * delivered, completed or active, and map it to an indicator color either as a resource id or as a
 * Compose Color. writeToParcel and Creator must read and write the same fields in the same order,
 * or restored objects get shifted values.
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

/**
 * Статус резервации
 *
 * [code] Код статуса
 * [title] Название статуса
 * [dateDescription] Описание даты
 * [dateStatus] Дата изменения статуса
 */
@JsonClass(generateAdapter = true)
data class ReserveStatus(
    @Json(name = "code")
    val code: ReserveStatusCode?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "date_description")
    val dateDescription: String? = null,
    @Json(name = "date_status")
    val dateStatus: DateTime? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReserveStatus> = Creator()
    }

    class Creator : Parcelable.Creator<ReserveStatus> {
        /**
         * Reads in the exact order writeToParcel writes: a null flag, the code name, title,
         * dateDescription, then dateStatus.
         */
        override fun createFromParcel(parcel: Parcel): ReserveStatus {
            return ReserveStatus(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val name = parcel.readString()!!
                    // valueOf throws IllegalArgumentException if the name matches no constant.
                    ReserveStatusCode.valueOf(value = name)
                },
                parcel.readString(),
                parcel.readString(),
                dateStatus = parcel.readSerializable() as DateTime?
            )
        }

        override fun newArray(size: Int): Array<ReserveStatus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Доставлен ли заказ
     */
    fun isDelivered(): Boolean {
        // Only DELIVERED counts, and isCompleted does not include it.
        return code in listOf(
            ReserveStatusCode.DELIVERED
        )
    }

    /**
     * Завершен ли заказ
     */
    fun isCompleted(): Boolean {
        // Terminal statuses; a null code or one not listed gives false.
        return code in listOf(
            ReserveStatusCode.COMPLETED,
            ReserveStatusCode.CANCELED,
            ReserveStatusCode.OUT_OF_STOCK,
            ReserveStatusCode.REFUSED_BY_CUSTOMER,
            ReserveStatusCode.OUTSTOCK,
            ReserveStatusCode.CANCELED_BY_OPERATOR,
            ReserveStatusCode.VOIDED,
            ReserveStatusCode.DISBANDED
        )
    }

    /**
     * Активен ли заказ
     *
     * не находится в конечном статусе (completed) и (delivered)
     */
    fun isActive(): Boolean {
        // True for CREATE, PARTIAL, PARTIALLY_COMPILED, UNKNOWN and a null code, the values in
        // neither list.
        return !isCompleted() && !isDelivered()
    }
    /**
     * Returns a color resource id. The when covers every constant plus null, so adding a status
     * code stops compilation until a branch is added here.
     */
    fun makeIndicatorColorFromCode(): Int = when (code) {
        ReserveStatusCode.COMPLETED     -> R.color.brandBlue500
        ReserveStatusCode.CREATE,
        ReserveStatusCode.DELIVERED     -> R.color.eucalyptus500
        ReserveStatusCode.PARTIALLY_COMPILED  -> R.color.ultramarine500
        ReserveStatusCode.CANCELED,
        ReserveStatusCode.CANCELED_BY_OPERATOR,
        ReserveStatusCode.OUTSTOCK,
        ReserveStatusCode.VOIDED,
        ReserveStatusCode.OUT_OF_STOCK,
        ReserveStatusCode.REFUSED_BY_CUSTOMER -> R.color.red500
        ReserveStatusCode.DISBANDED -> R.color.red500
        ReserveStatusCode.PARTIAL       -> android.R.color.transparent
        ReserveStatusCode.UNKNOWN       -> android.R.color.transparent
        null                            -> android.R.color.transparent
    }

    /**
     * Must stay in step with makeIndicatorColorFromCode so both UIs show the same color for each
     * code.
     */
    @Composable
    fun makeIndicatorColorFromCodeComposable(): Color = when (code) {
        ReserveStatusCode.COMPLETED     -> BaseChGTheme.colorScheme.brandBlue500
        ReserveStatusCode.CREATE,
        ReserveStatusCode.DELIVERED     -> BaseChGTheme.colorScheme.eucalyptus500
        ReserveStatusCode.PARTIALLY_COMPILED  -> BaseChGTheme.colorScheme.ultramarine500
        ReserveStatusCode.CANCELED,
        ReserveStatusCode.CANCELED_BY_OPERATOR,
        ReserveStatusCode.OUTSTOCK,
        ReserveStatusCode.VOIDED,
        ReserveStatusCode.OUT_OF_STOCK,
        ReserveStatusCode.REFUSED_BY_CUSTOMER -> BaseChGTheme.colorScheme.red500
        ReserveStatusCode.DISBANDED -> BaseChGTheme.colorScheme.red500
        ReserveStatusCode.PARTIAL       -> Color.Transparent
        ReserveStatusCode.UNKNOWN       -> Color.Transparent
        null                            -> Color.Transparent
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 1 or 0 flag before the code so the reader knows whether a name string follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (code == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(code.name)
        }
        dest.writeString(title)
        dest.writeString(dateDescription)
        dest.writeSerializable(dateStatus)
    }
}
