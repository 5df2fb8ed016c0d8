/*
 * Parses a CategoryWithChildren from JSON, including its nested children list, and writes one
 * back. fromJson records in a bit mask which of the five keys appeared. When all five appeared, it
 * calls the normal constructor. Otherwise it passes the mask to the constructor that fills in
 * Kotlin defaults, which is found by reflection and cached in constructorRef.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryWithChildrenJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryWithChildren>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("active", "children", "id", "slug", "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "active")
    /**
     * Children are read through the List adapter Moshi builds for this same type, so each nested
     * node is parsed the same way as the top one.
     */
    private val nullableListOfCategoryWithChildrenAdapter: JsonAdapter<List<CategoryWithChildren>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CategoryWithChildren::class.java
            ), emptySet<Annotation>(), "children"
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "slug")

    /**
     * Looked up lazily and shared across threads; two threads may both look it up, but both get
     * the same constructor, so whichever write lands last stores an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryWithChildren>? = null

    override fun fromJson(reader: JsonReader): CategoryWithChildren {
        var active: Boolean? = null
        var children: List<CategoryWithChildren>? = null
        var id: Int? = null
        var slug: String? = null
        var title: String? = null

        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    // Bit order follows the parameter order: active 0x1, children 0x2, id 0x4,
                    // slug 0x8, title 0x10.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    children = nullableListOfCategoryWithChildrenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only this exact value means all five keys appeared. For JSON with just id and title,
        // mask0 ends as 0x14.inv(), so bits 0x1, 0x2 and 0x8 stay set and the default path runs.
        if (mask0 == 0x1f.inv()) {
            return CategoryWithChildren(
                active = active,
                children = children,
                id = id,
                slug = slug,
                title = title
            )
        }

        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<CategoryWithChildren> =
            constructorRef ?: CategoryWithChildren::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Set bits tell the constructor which arguments to replace with defaults, so in that
        // example active becomes false and children and slug become null. An explicit JSON null
        // for active clears its bit, so active stays null. The final null fills the marker
        // parameter.
        return localConstructor.newInstance(
            active,
            children,
            id,
            slug,
            title,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithChildren?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written in declaration order; whether a null value appears in the
        // output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("children")
        nullableListOfCategoryWithChildrenAdapter.toJson(writer, value.children)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${CategoryWithChildren::class.java.simpleName})"
}
