/*
 * Reads and writes EndToEndBanner as a JSON object with the keys deep_link and image, using one
 * nullable String adapter for both values. fromJson skips unknown keys and leaves any missing key
 * as null. toJson rejects a null banner and always writes both keys.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EndToEndBannerJsonAdapter (moshi: Moshi): JsonAdapter<EndToEndBanner>(){
    private val options: JsonReader.Options =
        JsonReader.Options.of("deep_link" , "image")//Названия полей в JSON

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deeplink")//переводим в string

    override fun fromJson(reader: JsonReader): EndToEndBanner {
        reader.beginObject()
        var deeplink:String? = null
        var image:String? = null
        // If a key appears twice, the later value wins, because each match overwrites the
        // variable.
        while(reader.hasNext()){
            when(reader.selectName(options)){
                -1 ->{
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    deeplink = nullableStringAdapter.fromJson(reader)
                }
                1->{
                    image = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No default handling is needed here, because both constructor parameters are nullable and
        // have no defaults, so a missing key simply passes null.
        return EndToEndBanner(deeplink = deeplink, image = image)

    }

    override fun toJson(writer: JsonWriter, value_: EndToEndBanner?) {
        if (value_ == null) {
            // A null banner cannot be written as an object; wrapping the adapter with nullSafe
            // writes a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep_link")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("image")
        nullableStringAdapter.toJson(writer , value_.image)
        writer.endObject()

    }

    override fun toString(): String {
        // The capacity matches the output length: 21 characters for the prefix, 14 for the class
        // name and 1 for the parenthesis give 36.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("EndToEndBanner").append(')')
        }


    }
}
