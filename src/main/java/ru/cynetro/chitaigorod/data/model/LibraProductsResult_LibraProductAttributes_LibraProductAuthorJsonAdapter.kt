/*
 * Converts one author entry of a product's attributes between JSON and LibraProductAuthor, with
 * six keys that are all optional. fromJson collects each matched key into a nullable local and
 * builds the author after the object closes, so missing keys or JSON nulls leave properties null.
 * toJson writes the six keys back in name-table order. Two Moshi adapters, one for String and one
 * for boxed Int, are fetched once in the constructor and shared across the keys.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LibraProductsResult_LibraProductAttributes_LibraProductAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<LibraProductsResult.LibraProductAttributes.LibraProductAuthor>() {
    
    /**
     * Positions 0 to 5 are the numbers matched by fromJson's when, so changing this order means
     * renumbering those arms.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "id", "lastName", "middleName", "url", "foreignAgentText")
    
    /**
     * Serves five of the six keys. Only "id" goes through the Int adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")
    
    /**
     * javaObjectType asks for the boxed Int adapter, so a JSON null id reads as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    
    override fun fromJson(reader: JsonReader): LibraProductsResult.LibraProductAttributes.LibraProductAuthor {
        var firstName: String? = null
        var id: Int? = null
        var lastName: String? = null
        var middleName: String? = null
        var url: String? = null
        var foreignAgentText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A later duplicate key overwrites the earlier value. No key is required, so {} yields
            // an author with every property null.
            when (reader.selectName(this.options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> middleName = nullableStringAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                5 -> foreignAgentText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraProductsResult.LibraProductAttributes.LibraProductAuthor(
                firstName = firstName,
                id = id,
                lastName = lastName,
                middleName = middleName,
                url = url,
                foreignAgentText = foreignAgentText
        )
    }
    
    /**
     * Throws if the author itself is null. Null properties are still handed to their adapters
     * after their names are written.
     */
    override fun toJson(writer: JsonWriter, value: LibraProductsResult.LibraProductAttributes.LibraProductAuthor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value.middleName)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("foreignAgentText")
        nullableStringAdapter.toJson(writer, value.foreignAgentText)
        writer.endObject()
    }
    
    /**
     * 83 is the exact final length: 21 for the prefix, 61 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("LibraProductsResult.LibraProductAttributes.LibraProductAuthor").append(')')
    }
}
