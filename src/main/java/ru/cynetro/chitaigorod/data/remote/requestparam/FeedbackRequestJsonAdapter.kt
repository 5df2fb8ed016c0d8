/*
 * Reads and writes FeedbackRequest as JSON, using the key text for questionText and section_name
 * for sectionName. fromJson collects fields into locals and uses a bit mask to track which of the
 * three defaulted properties appeared. If all three appeared, it calls the normal constructor.
 * Otherwise it calls the Kotlin default-arguments constructor through reflection, so the absent
 * properties take their declared defaults. That reflective constructor is looked up once and
 * cached in constructorRef. toJson always writes all six keys and passes null optional values to
 * the nullable adapters.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "text", "log", "type", "section_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This has the same String type as stringAdapter but is typed nullable, so an explicit null
     * for log or section_name is accepted rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "log")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "type")

    /**
     * The field is volatile so a constructor found on one thread is visible to others. Two threads
     * that race may both look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackRequest)"

    override fun fromJson(reader: JsonReader): FeedbackRequest {
        var name: String? = null
        var email: String? = null
        var questionText: String? = null
        var log: String? = null
        var type: Int? = null
        var sectionName: String? = null
        // The mask starts with all bits set. Bit n is cleared when constructor parameter n is
        // read, so 0x08, 0x10 and 0x20 stand for log, type and sectionName at positions 3, 4 and
        // 5.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                2 -> questionText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionText", "text", reader)
                3 -> {
                    // A present key clears its bit even when its value is null, so "log": null
                    // yields null rather than the default empty string.
                    log = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    sectionName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x38 is 0x08 | 0x10 | 0x20. The mask equals its inverse only when all three optional
        // keys were seen, so no default is needed and the plain constructor is used.
        if (mask == 0x00000038.inv().toInt()) {
            return FeedbackRequest(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    email = email ?: throw Util.missingProperty("email",
                            "email", reader),
                    questionText = questionText ?: throw Util.missingProperty("questionText", "text", reader),
                    log = log,
                    type = type,
                    sectionName = sectionName
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the six properties, then an Int mask, then a marker parameter.
                // A set bit in the mask makes that parameter take its default, and set bits for
                // required parameters have no effect. For example, if only log is missing, bit 3
                // stays set, so log becomes an empty string while type and sectionName keep the
                // values that were read.
                localConstructor = FeedbackRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Required fields are still checked here, so a missing name, email or text throws
            // before the reflective call.
            return localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    email ?: throw Util.missingProperty("email", "email", reader),
                    questionText ?: throw Util.missingProperty("questionText", "text", reader),
                    log,
                    type,
                    sectionName,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedbackRequest?) {
        // A null top-level value is refused; wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("text")
        stringAdapter.toJson(writer, value.questionText)
        writer.name("log")
        nullableStringAdapter.toJson(writer, value.log)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("section_name")
        nullableStringAdapter.toJson(writer, value.sectionName)
        writer.endObject()
    }
}
