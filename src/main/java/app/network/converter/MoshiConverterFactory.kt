package app.network.converter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonQualifier
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Кастомная фабрика-конвертер для Retrofit
 */
class MoshiConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    /**
     * Retrofit supplies only a runtime Type, so the adapter is typed as Any and used as the
     * converter's T unchecked.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = moshi.adapter<Any>(type, getQualifiers(parameterAnnotations))
        return MoshiRequestBodyConverter(adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Moshi itself is passed along so error payloads can be parsed with adapters other than
        // the one for T.
        val adapter = moshi.adapter<Any>(type, getQualifiers(annotations))
        return MoshiResponseBodyConverter(adapter, moshi)
    }

    companion object {

        // Оставляем только аннотации класса JsonQualifier
        private fun getQualifiers(annotations: Array<Annotation>): Set<Annotation> =
            buildSet {
                // Retrofit's own annotations are left out, so Moshi looks up the adapter by type
                // plus any JsonQualifier qualifiers; with none, the set is empty.
                for (annotation in annotations) {
                    if (annotation.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)) {
                        add(annotation)
                    }
                }
            }
    }
}
