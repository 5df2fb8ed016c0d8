/*
 * Converts OrderShipment to and from a JSON object with the keys comment, id, point_id and type.
 * fromJson collects values into nullable locals while scanning keys in any order. It then requires
 * comment, id and type before calling the constructor; point_id may be absent or null, and then
 * stays null. toJson writes the four keys in one fixed order. The value adapters are fetched once
 * from Moshi when this adapter is created and reused on every call.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderShipmentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderShipment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment",
            "id", "point_id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "comment")

    /**
     * This is the primitive int adapter for id; pointId needs the boxed type below so that a JSON
     * null can be read as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pointId")

    /**
     * The capacity of 35 matches the label length: 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OrderShipment").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderShipment {
        var mutable_comment: String? = null
        var mutable_id: Int? = null
        var mutable_pointId: Int? = null
        var mutable_type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mutable_comment = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("comment", "comment", reader)
                1 -> mutable_id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                // There is no null check here, so both "point_id": null and a missing point_id
                // give a null pointId.
                2 -> mutable_pointId = nullableIntAdapter.fromJson(reader)
                3 -> mutable_type = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so reading
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor order, so if comment and type are both
        // missing, only comment is reported.
        var result = mutable_comment
        if (result == null) {
            throw Util.missingProperty("comment", "comment", reader)
        } else if (mutable_id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (mutable_type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else {
            return OrderShipment(result, mutable_id,
                mutable_pointId, mutable_type)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderShipment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("comment")
            stringAdapter.toJson(writer, value_.comment)
            writer.name("id")
            intAdapter.toJson(writer, value_.id)
            writer.name("point_id")
            // A null pointId is passed to the nullable adapter as it is.
            nullableIntAdapter.toJson(writer, value_.pointId)
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.endObject()
            return
        }
    }
}
