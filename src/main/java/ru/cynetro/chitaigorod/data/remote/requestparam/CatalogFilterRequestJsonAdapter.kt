/*
 * Converts CatalogFilterRequest to and from a JSON object using Moshi's streaming reader and
 * writer. Three delegate adapters, taken from the Moshi instance once at construction, handle the
 * Int, List<Int> and String values and are shared by fields of the same type. Reading matches each
 * key against a fixed options table and leaves absent keys null. Writing emits all nine keys in a
 * fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CatalogFilterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogFilterRequest>() {

    /**
     * The index order here must match the branches of the when in fromJson: index 0 is "available"
     * and 8 is "type". Reordering either side assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "available", "class", "exam", "order", "page",
        "products_group_id", "root_section_id", "sort", "type"
    )

    /**
     * Uses the boxed Integer type so that JSON null can be represented; it serves available, page,
     * products_group_id and root_section_id.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "available"
    )

    /**
     * One adapter serves all three list fields: class, exam and type.
     */
    private val nullableListOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(),
        "classes"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "order"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CatalogFilterRequest)"

    /**
     * Keys may come in any order, and a repeated key keeps its last value, so {"page":1,"page":3}
     * yields page = 3. Keys absent from the object leave their field null, so an empty object {}
     * equals EMPTY.
     */
    override fun fromJson(reader: JsonReader): CatalogFilterRequest {
        var available: Int? = null
        var classes: List<Int>? = null
        var exam: List<Int>? = null
        var order: String? = null
        var page: Int? = null
        var productsGroupId: Int? = null
        var rootSectionCode: Int? = null
        var sort: String? = null
        var type: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> available = nullableIntAdapter.fromJson(reader)
                1 -> classes = nullableListOfIntAdapter.fromJson(reader)
                2 -> exam = nullableListOfIntAdapter.fromJson(reader)
                3 -> order = nullableStringAdapter.fromJson(reader)
                4 -> page = nullableIntAdapter.fromJson(reader)
                5 -> productsGroupId = nullableIntAdapter.fromJson(reader)
                6 -> rootSectionCode = nullableIntAdapter.fromJson(reader)
                7 -> sort = nullableStringAdapter.fromJson(reader)
                8 -> type = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped, and extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogFilterRequest(
            available = available,
            classes = classes,
            exam = exam,
            order = order,
            page = page,
            productsGroupId = productsGroupId,
            rootSectionCode = rootSectionCode,
            sort = sort,
            type = type
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CatalogFilterRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Every key is written even when its field is null; whether those null pairs reach the
        // output depends on the writer's serializeNulls setting.
        writer.name("available")
        nullableIntAdapter.toJson(writer, value_.available)
        writer.name("class")
        nullableListOfIntAdapter.toJson(writer, value_.classes)
        writer.name("exam")
        nullableListOfIntAdapter.toJson(writer, value_.exam)
        writer.name("order")
        nullableStringAdapter.toJson(writer, value_.order)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("products_group_id")
        nullableIntAdapter.toJson(writer, value_.productsGroupId)
        writer.name("root_section_id")
        nullableIntAdapter.toJson(writer, value_.rootSectionCode)
        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)
        writer.name("type")
        nullableListOfIntAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
