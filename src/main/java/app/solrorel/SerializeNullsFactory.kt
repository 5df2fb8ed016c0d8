/*
 * Moshi adapter factory that handles types annotated with SerializeNullField by wrapping the next
 * matching adapter in SerializeNullsAdapter.
 */
package app.solrorel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.bookvoed.mobile.model.network.nullsjsonfactory.field.SerializeNullField
import java.lang.reflect.Type

/**
 * Фабрика адаптеров [Moshi]
 * Добавляет возможность сериализовать null значения [SerializeNullField]
 */
class SerializeNullsFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // This returns the remaining annotations when SerializeNullField is present, or null when
        // it is absent. A null result from create lets Moshi try its other factories.
        val nextAnnotations = Types.nextAnnotations(
            annotations,
            SerializeNullField::class.java
        )
        return if (nextAnnotations != null) {
            // nextAdapter skips this factory, so the delegate is the adapter Moshi would otherwise
            // pick, and the lookup does not recurse back here.
            val delegate: JsonAdapter<Any> = moshi.nextAdapter(this, type, nextAnnotations)
            SerializeNullsAdapter(delegate)
        } else {
            null
        }
    }
}
