/*
 * Converts SuggestAddress to and from a JSON object field by field, passing each value to an
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables. The index of each key in a fixed name table picks the branch. The object is
 * built only after the closing brace is consumed. toJson writes all six keys in one fixed order
 * and leaves each value, null or not, to its child adapter.
 */
package ru.cynetro.chitaigorod.data.model.checkout.suggestAddress

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuggestAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestAddress>() {

    /**
     * selectName returns positions in this list, so reordering it means renumbering the when
     * branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "addressFull",
        "coordinates",
        "houseDetails",
        "postcode",
        "street"
    )

    /**
     * One String adapter is shared by address, addressFull and postcode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")
    private val nullableAddressLocationCoordinatesAdapter: JsonAdapter<AddressLocationCoordinates?> =
        moshi.adapter(
            AddressLocationCoordinates::class.java,
            emptySet(),
            "coordinates"
        )
    private val nullableAddressLocationHouseDetailsAdapter: JsonAdapter<AddressLocationHouseDetails?> =
        moshi.adapter(
            AddressLocationHouseDetails::class.java,
            emptySet(),
            "houseDetails"
        )
    private val nullableAddressLocationStreetAdapter: JsonAdapter<AddressLocationStreet?> =
        moshi.adapter(AddressLocationStreet::class.java, emptySet(), "street")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("SuggestAddress").append(')')
        }
    }

    /**
     * A key that never appears leaves its local at null. A repeated key keeps the last value read,
     * so two "postcode" entries yield the second.
     */
    override fun fromJson(reader: JsonReader): SuggestAddress {
        var address: String? = null
        var addressFull: String? = null
        var coordinates: AddressLocationCoordinates? = null
        var houseDetails: AddressLocationHouseDetails? = null
        var postcode: String? = null
        var street: AddressLocationStreet? = null

        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> run {
                    address = nullableStringAdapter.fromJson(reader)
                }
                1 -> run {
                    addressFull = nullableStringAdapter.fromJson(reader)
                }
                2 -> run {
                    coordinates = nullableAddressLocationCoordinatesAdapter.fromJson(reader)

                }
                3 -> run {
                    houseDetails = nullableAddressLocationHouseDetailsAdapter.fromJson(reader)

                }
                4 -> run {
                    postcode = nullableStringAdapter.fromJson(reader)
                }
                5 -> run {
                    street = nullableAddressLocationStreetAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested objects
                    // included, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens after endObject, so a truncated object fails before any
        // SuggestAddress is returned.
        return SuggestAddress(
            address = address,
            addressFull = addressFull,
            coordinates = coordinates,
            houseDetails = houseDetails,
            postcode = postcode,
            street = street
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestAddress?) {
        // Only a null top-level object is refused; null fields inside it go to their child
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, although readers of this output
        // accept any order.
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)

        writer.name("addressFull")
        nullableStringAdapter.toJson(writer, value_.addressFull)

        writer.name("coordinates")
        nullableAddressLocationCoordinatesAdapter.toJson(writer, value_.coordinates)

        writer.name("houseDetails")
        nullableAddressLocationHouseDetailsAdapter.toJson(writer, value_.houseDetails)

        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)

        writer.name("street")
        nullableAddressLocationStreetAdapter.toJson(writer, value_.street)

        writer.endObject()
    }
}
