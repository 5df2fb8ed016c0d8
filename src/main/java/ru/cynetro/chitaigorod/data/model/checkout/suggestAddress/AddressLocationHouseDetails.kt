/*
 * Maps a JSON object with the house-level parts of an address. Every field is nullable, so any key
 * may be absent or null. All fields are strings except codes, which nests an AddressLocationCodes
 * object.
 */
package ru.cynetro.chitaigorod.data.model.checkout.suggestAddress

import com.squareup.moshi.Json

data class AddressLocationHouseDetails(
    @Json(name = "abon") val abon: String?,
    @Json(name = "block") val block: String?,
    @Json(name = "build") val build: String?,
    @Json(name = "case") val case: String?,
    @Json(name = "codes") val codes: AddressLocationCodes?,
    @Json(name = "entr") val entr: String?,
    @Json(name = "flat") val flat: String?,
    @Json(name = "floor") val floor: String?,
    @Json(name = "fullName") val fullName: String?,
    @Json(name = "hostel") val hostel: String?,
    @Json(name = "house") val house: String?, // номер дома
    @Json(name = "kab") val kab: String?,
    @Json(name = "lend") val lend: String?,
    @Json(name = "liter") val liter: String?,
    @Json(name = "munit") val munit: String?,
    @Json(name = "office") val office: String?,
    @Json(name = "pav") val pav: String?,
    @Json(name = "plot") val plot: String?,
    @Json(name = "room") val room: String?,
    @Json(name = "sek") val sek: String?
)
