/*
 * Reads and writes CitiesData JSON objects by hand, linking JSON keys to the three properties
 * through one options table and one delegate adapter per property type. fromJson walks the object
 * once. It matches each key by its index in options, stores the delegate's result in a local, and
 * builds CitiesData from the locals at the end. toJson writes the same three keys in a fixed
 * order. The adapter holds no state that changes after construction.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country

class CitiesDataJsonAdapter(moshi: Moshi) : JsonAdapter<CitiesData>() {
    /**
     * Order matters: selectName returns the position in this list, so 0 is total_cities, 1 is data
     * and 2 is country, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_cities", "data", "country")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")
    private val nullableListOfCityAdapter: JsonAdapter<List<City>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, City::class.java), emptySet(), "cities")
    private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java, emptySet(), "country")

    /**
     * Capacity 32 is the exact length of "GeneratedJsonAdapter(CitiesData)": 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("CitiesData")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): CitiesData? {
        reader.beginObject()
        var total: Int? = null
        var cities: List<City>? = null
        var country: Country? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableIntAdapter.fromJson(reader)

                1 -> cities = nullableListOfCityAdapter.fromJson(reader)

                2 -> country = nullableCountryAdapter.fromJson(reader)

                -1 -> {
                    // Keys not in options come back as -1, and both the name and its whole value
                    // must be skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its property null, and a repeated key keeps its last value.
        return CitiesData(total, cities, country)
    }

    override fun toJson(writer: JsonWriter, value: CitiesData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_cities")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("data")
        nullableListOfCityAdapter.toJson(writer, value.cities)
        writer.name("country")
        nullableCountryAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
