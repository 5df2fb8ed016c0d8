/*
 * Converts Country to and from a JSON object with six optional keys, three numeric and three text.
 * fromJson reads the keys in any order into local variables by their index in the options table,
 * skips unknown ones and builds the Country after the object closes. toJson writes all six keys
 * back under the same raw names, so the resolved id and name are never written themselves.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {
    /**
     * Indexes 0 to 5 of this list are the branches of the when in fromJson. Reordering keys
     * without renumbering those branches puts values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "country_id",
            "id",
            "country_code",
            "country_name",
            "name",
            "country_code_iso"
    )

    /**
     * Shared by all three numeric keys. Each may be missing or JSON null, leaving its field null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "_countryId")

    /**
     * Shared by the two name keys and country_code_iso.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_countryName")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Country").append(')')
    }

    override fun fromJson(reader: JsonReader): Country {
        var _countryId: Int? = null
        var _id: Int? = null
        var _countryCode: Int? = null
        var _countryName: String? = null
        var _name: String? = null
        var codeISO: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, since each
            // branch simply assigns.
            when (reader.selectName(options)) {
                0 -> {
                    _countryId = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    _id = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    _countryCode = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    _countryName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    _name = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    codeISO = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Country(
                _countryId = _countryId,
                _id = _id,
                _countryCode = _countryCode,
                _countryName = _countryName,
                _name = _name,
                codeISO = codeISO
        )
    }

    /**
     * Null properties are passed to the adapters as JSON null. By default JsonWriter then drops
     * that key, unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_id")
        nullableIntAdapter.toJson(writer, value._countryId)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value._id)
        writer.name("country_code")
        nullableIntAdapter.toJson(writer, value._countryCode)
        writer.name("country_name")
        nullableStringAdapter.toJson(writer, value._countryName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value._name)
        writer.name("country_code_iso")
        nullableStringAdapter.toJson(writer, value.codeISO)
        writer.endObject()
    }
}
