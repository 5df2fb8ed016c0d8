package ru.cynetro.chitaigorod.data.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType

/**
 * For a List field: a single JSON object (or value) is read as a one-element list, an array as
 * the list itself. Writing always gives an array.
 */
class AlwaysListTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!List::class.java.isAssignableFrom(type.rawType)) return null
        val elementType = (type.type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            ?: Any::class.java
        val listAdapter = gson.getAdapter(type)
        val elementAdapter = gson.getAdapter(TypeToken.get(elementType))
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                listAdapter.write(out, value)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? = when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> listAdapter.read(reader)
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                else -> listOf(elementAdapter.read(reader)) as T
            }
        }
    }
}
