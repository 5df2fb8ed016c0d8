/*
 * Models one delivery option that Moshi parses from JSON, plus UI state (a selection flag and
 * pickup-point data attached later), and passes it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must use the same field order. Only the seven
 * constructor properties are parceled, so the body vars come back at their defaults. List diffing
 * uses areItemsTheSame (same id) and areContentsTheSame (data-class equality).
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.response.DeliveryPointData

@JsonClass(generateAdapter = true)
data class Delivery(
        @Json(name = "available") val available: Boolean = false,
        @Json(name = "description") val description: String = "",
        @Json(name = "featured") val featured: List<DeliveryFeatured>?,
        @Json(name = "id") val id: Long,
        @Json(name = "price_title") val priceTitle: String = "",
        @Json(name = "service_title") val serviceTitle: String = "",
        @Json(name = "type") val type: DeliveryType
) : Parcelable, Similarable<Delivery> {

    /**
     * These vars sit outside the primary constructor, so equals, hashCode, copy and the parcel all
     * leave them out.
     */
    var selected: Boolean = false
    var postIndex: String? = null
    var deliveryPointData: DeliveryPointData? = null
    var _orderDelivery: OrderDelivery? = null

    /**
     * Maps the numeric id, not type, to a shipment string. For example, id 15 gives "shop", and an
     * unknown id such as 0 (as in EMPTY) gives the text "null", not a null value.
     */
    val shipmentType: String get() {
        return when (id) {
            10L -> "pickup"
            15L -> "shop"
            20L -> "courier"
            30L -> "post"
            40L -> "express"
            else -> "null"
        }
    }


    /**
     * Stays null until deliveryPointData is assigned.
     */
    val info: List<DeliveryPointInfo>? get() {
        return deliveryPointData?.info
    }

    val totalPickpoints: Int? get() {
        return deliveryPointData?.totalPickpoints
    }

    val deliveryTypeId: Long get() {
        return id
    }

    /**
     * Built on first read from id and type, then cached in _orderDelivery, so later reads return
     * that same instance. A value assigned to _orderDelivery directly takes precedence.
     */
    val orderDelivery: OrderDelivery get() {
        _orderDelivery?.let {
            return it
        }

        return OrderDelivery(id, type).also {
            _orderDelivery = it
        }
    }

    /**
     * Each constant pairs a drawable resource with a label, and its Json name gives the server
     * value it is read from.
     */
    enum class DeliveryFeatured(val imageSrc: Int, val text: String) {
        @Json(name = "optimal")
        OPTIMAL(R.drawable.ic_rating_modern_star_optimal, "Быстрее и дешевле"),
        @Json(name = "cheapest")
        CHEAPEST(R.drawable.ic_rating_modern_star_cheap, "Дешевле"),
        @Json(name = "fastest")
        FASTEST(R.drawable.ic_rating_modern_star_fast, "Быстрее"),
        @Json(name = "today")
        TODAY(R.drawable.ic_rating_modern_star_today, "В день заказа"),
        @Json(name = "empty")
        EMPTY(R.drawable.ic_transparent_24dp, "Все")
    }

    /**
     * Each constant carries a string resource id for its title, a backendName equal to its Json
     * name, and the texts shown when that option is unavailable.
     */
    enum class DeliveryType(
            val title: Int,
            val backendName: String,
            val errorTitle: String,
            val errorMessage: String,
            val errorDesc: String,
    ) {
        @Json(name = "shop")
        SHOP(
            R.string.catalog_sort_delivery_shop_type,
            "shop",
            errorTitle = "Забрать из магазина",
                errorMessage = "Этот магазин сейчас недоступен",
                errorDesc = "Пожалуйста, выберите другой магазин или способ получения."
        ),
        @Json(name = "pickup")
        PICKUP(
            R.string.catalog_sort_delivery_pickpoint_type,
            "pickup",
            errorTitle = "Забрать из пункта выдачи",
                errorMessage = "Этот пункт выдачи сейчас недоступен",
                errorDesc = "Пожалуйста, выберите другой пункт выдачи или способ получения."
        ),
        @Json(name = "courier")
        COURIER(
            R.string.catalog_sort_delivery_courier_type,
            "courier",
            errorTitle = "Курьерская доставка",
                errorMessage = "Этот способ получения сейчас недоступен",
                errorDesc = "Пожалуйста, выберите другой способ получения."
        ),
        @Json(name = "post")
        POST(
            R.string.catalog_sort_delivery_post_type,
            "post",
            errorTitle = "Почта РФ",
                errorMessage = "Этот способ получения сейчас недоступен",
                errorDesc = "Пожалуйста, выберите другой способ получения."
        ),
        @Json(name = "courierExpress")
        COURIER_EXPRESS(
            R.string.catalog_sort_delivery_courier_express_type,
            "courierExpress",
            errorTitle = "Курьерская доставка",
                errorMessage = "Этот способ получения сейчас недоступен",
                errorDesc = "Пожалуйста, выберите другой способ получения."
        );

        /**
         * SHOP counts as pickup too, so both point-based options match.
         */
        fun isPickup() = this == PICKUP || this == SHOP
    }

    override fun describeContents() = 0

    /**
     * Writes, in order: an availability int, description, a null marker for featured (then its
     * count and names), id, the two titles and the type name. createFromParcel reads back in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (available) 1 else 0)
        dest.writeString(description)
        val parcelFeatured = featured
        if (parcelFeatured == null) {
            // A 0 marker means a null list comes back as null, not as an empty list.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parcelFeatured.size)
            parcelFeatured.forEach {
                dest.writeString(it.name)
            }
        }
        dest.writeLong(id)
        dest.writeString(priceTitle)
        dest.writeString(serviceTitle)
        // The enum is written by name and restored with valueOf.
        dest.writeString(type.name)
    }

    /**
     * The same id counts as the same item even when other fields differ. Field changes are
     * detected in areContentsTheSame.
     */
    override fun areItemsTheSame(other: Delivery): Boolean {
        return deliveryTypeId == other.deliveryTypeId
    }

    override fun areContentsTheSame(other: Delivery): Boolean {
        return this == other
    }

    class Creator : Parcelable.Creator<Delivery> {

        override fun createFromParcel(parcel: Parcel): Delivery {
            // Kotlin evaluates arguments left to right, which matches the write order. Each
            // readString()!! throws if a null string was read.
            return Delivery(parcel.readInt() != 0, parcel.readString()!!, if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<DeliveryFeatured>(size).apply {
                    for (i in 0 until size) {
                        // valueOf throws IllegalArgumentException when the name matches no
                        // constant.
                        add(DeliveryFeatured.valueOf(parcel.readString()!!))
                    }
                }
            }, parcel.readLong(), parcel.readString()!!, parcel.readString()!!, DeliveryType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Delivery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = Creator()

        /**
         * Placeholder with id 0, so its shipmentType is "null". The other fields take their
         * defaults: unavailable and empty strings.
         */
        val EMPTY = Delivery(id = 0, featured = null, type = DeliveryType.COURIER_EXPRESS)
    }
}
