/*
 * Holds one product's shop reservation and availability data as read from JSON, and turns two raw
 * integer codes into enums through computed properties. It also implements Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, with
 * each nullable Int preceded by a 0/1 presence flag. If the two sides drift apart, every later
 * field is read from the wrong position.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductReserveInfo(
    @Json(name = "total_shops")
    val totalShops: Int?,
    @Json(name = "check_available_in_shop")
    val checkAvailableInShop: Int?,
    @Json(name = "storage")
    val storage: Int?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "suspend_rule")
    val suspendRule: String?,
    @Json(name = "city_status")
    val _cityAvailabilityProductStatus: Int?,
    @Json(name = "button_status")
    val _mapButtonStatus: Int,
    @Json(name = "favorite_shop")
    val favoriteShop: Boolean,
) : Parcelable {

    /**
     * Typed view of _mapButtonStatus. UNAVAILABLETYPE is the fallback for any code that the
     * mapping below does not list.
     */
    enum class MapButtonStatus {
        RESERVEISAVAILABLE,         //1
        SHOWOFFLINEAVAILABLESHOP,   //2
        NOBUTTON,                   //4
        UNAVAILABLETYPE;

        /**
         * True only for the two constants that come from codes 1 and 2. NOBUTTON and the fallback
         * give false.
         */
        fun isMapCanBeShown(): Boolean {
            return (this == RESERVEISAVAILABLE || this == SHOWOFFLINEAVAILABLESHOP)
        }
    }

    /**
     * Computed on each access from the raw field. For example, code 4 gives NOBUTTON, while code 3
     * and any unlisted code such as 0 or 7 both give UNAVAILABLETYPE.
     */
    val mapButtonStatus: MapButtonStatus
        get() = when (_mapButtonStatus) {
            1 -> MapButtonStatus.RESERVEISAVAILABLE
            2 -> MapButtonStatus.SHOWOFFLINEAVAILABLESHOP
            3 -> MapButtonStatus.UNAVAILABLETYPE
            4 -> MapButtonStatus.NOBUTTON
            else -> MapButtonStatus.UNAVAILABLETYPE
        }

    /**
     * Typed view of _cityAvailabilityProductStatus. A null raw value matches none of the numeric
     * branches below, so it ends in UNAVAILABLETYPE.
     */
    enum class CityAvailabilityProductStatus {
        // может прийти null, т.к. поля nullable
        ALLCITIES, // 0
        YOURCITY, // 1
        OTHERCITIES, // 2
        NOTAVAILABLE, // 3
        UNAVAILABLETYPE;

        /**
         * NOTAVAILABLE and the UNAVAILABLETYPE fallback, which covers null, both count as not
         * available.
         */
        fun isAvailableProduct(): Boolean = this == ALLCITIES || this == YOURCITY || this == OTHERCITIES
    }

    /**
     * For example, a raw value of 2 gives OTHERCITIES, while null or 5 gives UNAVAILABLETYPE.
     */
    val cityAvailabilityProductStatus: CityAvailabilityProductStatus
        get() = when (_cityAvailabilityProductStatus) {
            0 -> CityAvailabilityProductStatus.ALLCITIES
            1 -> CityAvailabilityProductStatus.YOURCITY
            2 -> CityAvailabilityProductStatus.OTHERCITIES
            3 -> CityAvailabilityProductStatus.NOTAVAILABLE
            else -> CityAvailabilityProductStatus.UNAVAILABLETYPE
        }

    /**
     * The write order here is the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag comes first. For example, totalShops = 7 writes 1 then 7, while null
        // writes only 0, so the reader must check the flag before it reads a value.
        if (totalShops == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalShops)
        }

        if (checkAvailableInShop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkAvailableInShop)
        }

        if (storage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storage)
        }

        // The strings need no flag, because Parcel.writeString accepts null and readString gives
        // it back.
        parcel.writeString(description)
        parcel.writeString(suspendRule)

        if (_cityAvailabilityProductStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_cityAvailabilityProductStatus)
        }

        // This field is non-null, so it is written with no presence flag.
        parcel.writeInt(_mapButtonStatus)

        // The Boolean is stored as the Int 1 or 0.
        val i = if (favoriteShop) 1 else 0
        parcel.writeInt(i)
    }

    companion object CREATOR : Parcelable.Creator<ProductReserveInfo> {
        override fun createFromParcel(parcel: Parcel): ProductReserveInfo {
            // The flag is read first, and the value only when the flag is non-zero. Evaluation
            // order matters, since each readInt moves the parcel position.
            val totalShops = if (parcel.readInt() == 0) null else parcel.readInt()
            val checkAvailableInShop = if (parcel.readInt() == 0) null else parcel.readInt()
            val storage = if (parcel.readInt() == 0) null else parcel.readInt()
            val description = parcel.readString()
            val suspendRule = parcel.readString()

            val cityAvailabilityProductStatus = if (parcel.readInt() == 0) null else parcel.readInt()

            val mapButtonStatus = parcel.readInt()

            // Any non-zero Int reads back as true.
            val parcelBoolean = parcel.readInt() != 0

            return ProductReserveInfo(
                totalShops = totalShops,
                checkAvailableInShop = checkAvailableInShop,
                storage = storage,
                description = description,
                suspendRule = suspendRule,
                _cityAvailabilityProductStatus = cityAvailabilityProductStatus,
                _mapButtonStatus = mapButtonStatus,
                favoriteShop = parcelBoolean
            )
        }

        override fun newArray(size: Int): Array<ProductReserveInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
}
