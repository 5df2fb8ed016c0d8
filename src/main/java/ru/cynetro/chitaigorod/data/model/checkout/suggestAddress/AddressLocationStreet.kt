/*
 * Holds the street of an address suggestion; every field, including the nested codes, is null when
 * absent.
 */
package ru.cynetro.chitaigorod.data.model.checkout.suggestAddress

import com.squareup.moshi.Json

data class AddressLocationStreet(
    @Json(name = "codes")
    val codes: AddressLocationCodes?,
    @Json(name = "fullName")
    val fullName: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "type")
    val type: String?
)
