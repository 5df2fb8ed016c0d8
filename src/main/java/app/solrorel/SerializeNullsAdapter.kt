/*
 * Wraps a Moshi adapter so that a null value is written as JSON null even when the writer omits
 * nulls. Reading and non-null writing pass to the delegate unchanged.
 */
package app.solrorel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Адаптер для [Moshi]
 * Добавляет возможность сериализовать null значения [SerializeNullField]
 */
class SerializeNullsAdapter<T> internal constructor(private val delegate: JsonAdapter<T>) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        return delegate.fromJson(reader)
    }

    /**
     * Only a null value forces the writer's serializeNulls flag on. The finally block restores the
     * previous setting even if the delegate throws, so later fields keep the writer's normal null
     * handling.
     */
    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            val serializeNulls = writer.serializeNulls
            writer.serializeNulls = true
            try {
                delegate.toJson(writer, value)
            } finally {
                writer.serializeNulls = serializeNulls
            }
        } else {
            delegate.toJson(writer, value)
        }
    }

    override fun toString(): String = "$delegate.serializeNulls()"
}
