package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Reserve model with datetime data from server as long
 *
 * @property amount total amount of all reserve goods
 * @property fullAddress full reserve address
 * @property id reserve id
 * @property items reserve goods list
 * @property reserveDate reserve date
 * @property schedule storage schedule
 * @property status reserve status
 * @property storageDate date until which the reservation will be stored
 * @property userInfo reserve person info
 * @property shopName reserve shop name
 */
@Parcelize
data class ReserveWithDatetimeAsLong(
    val amount: Double,
    val fullAddress: String,
    val id: Int,
    val items: List<ReserveProduct>,
    val reserveDate: Long?,
    val schedule: String,
    val status: ReserveStatusWithDatetimeAsLong,
    val storageDate: Long?,
    val userInfo: ReserveUserInfo,
    val shopName: String?
) : Parcelable, Similarable<ReserveWithDatetimeAsLong> {

    /**
     * Reserve status model with datetime data from server as long
     *
     * @property code status code
     * @property title status name
     * @property dateDescription humanized date of the status
     * @property dateStatus date of the status
     */
    @Parcelize
    data class ReserveStatusWithDatetimeAsLong(
        val code: ReserveStatusCode?,
        val title: String?,
        val dateDescription: String? = null,
        val dateStatus: Long? = null
    ) : Parcelable {

        /**
         * Model to another model [ReserveStatusWithDatetimeAsLong] ->[ReserveStatus]
         */
        fun toReserveStatus(): ReserveStatus {
            // dateStatus is taken as milliseconds since the Unix epoch, because Date(Long) expects
            // millis. For example, 86400000 is 1970-01-02T00:00:00Z. A null value stays null
            // instead of becoming the epoch.
            return ReserveStatus(
                code = code,
                title = title,
                dateDescription = dateDescription,
                dateStatus = if (dateStatus != null) DateTime(Date(dateStatus)) else null)
        }
    }

    /**
     * Model to another model [ReserveWithDatetimeAsLong] ->[Reserve]
     */
    fun toReserve(): Reserve {
        // reserveDate and storageDate use the same millisecond conversion as the status date. A
        // null date is passed on as null rather than defaulting to a time.
        return Reserve(
            amount = this.amount,
            fullAddress = this.fullAddress,
            id = this.id,
            items = this.items,
            reserveDate = if (reserveDate != null) DateTime(Date(reserveDate)) else null,
            schedule = this.schedule,
            status = this.status.toReserveStatus(),
            storageDate = if (storageDate != null) DateTime(Date(storageDate)) else null,
            userInfo = this.userInfo,
            shopName = this.shopName)
    }

    /** Contents are the same if the ids are equal. */
    override fun areContentsTheSame(other: ReserveWithDatetimeAsLong): Boolean = this.id == other.id

    /** Items are the same if have the same hashcode. */
    override fun areItemsTheSame(other: ReserveWithDatetimeAsLong): Boolean = this.hashCode() == other.hashCode()
}

private fun ReserveStatus.toReserveStatusWithDatetimeAsLong() =
    ReserveWithDatetimeAsLong.ReserveStatusWithDatetimeAsLong(
        code = code,
        title = title,
        dateDescription = dateDescription,
        dateStatus = dateStatus?.time
    )

/**
 * Each date becomes its `time` value, and a null date stays null instead of becoming a number.
 */
fun Reserve.toReserveWithDatetimeAsLong() = ReserveWithDatetimeAsLong(
    amount = amount,
    fullAddress = fullAddress,
    id = id,
    items = items,
    reserveDate = reserveDate?.time,
    schedule = schedule,
    status = status.toReserveStatusWithDatetimeAsLong(),
    storageDate = storageDate?.time,
    userInfo = userInfo,
    shopName = shopName
)
