/*
 * Holds one address suggestion parsed from JSON, with every field nullable, and exposes house,
 * case and build straight from houseDetails.
 */
package ru.cynetro.chitaigorod.data.model.checkout.suggestAddress

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up the matching SuggestAddressJsonAdapter in this package by name, so renaming or
 * moving either class breaks parsing.
 */
@JsonClass(generateAdapter = true)
data class SuggestAddress(
    @Json(name = "address")
    val address: String?,
    @Json(name = "addressFull")
    val addressFull: String?,
    @Json(name = "coordinates")
    val coordinates: AddressLocationCoordinates?,
    @Json(name = "houseDetails")
    val houseDetails: AddressLocationHouseDetails?,
    @Json(name = "postcode")
    val postcode: String?,
    @Json(name = "street")
    val street: AddressLocationStreet?
) {
    /**
     * Returns null when houseDetails is absent; case and build behave the same way.
     */
    val house: String? get() {
        return houseDetails?.house
    }

    val case: String? get() {
        return houseDetails?.case
    }

    val build: String? get() {
        return houseDetails?.build
    }


}
