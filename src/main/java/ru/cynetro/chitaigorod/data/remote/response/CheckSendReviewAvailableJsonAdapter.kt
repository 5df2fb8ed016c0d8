/*
 * Reads and writes CheckSendReviewAvailable as JSON. It matches keys against a prebuilt option
 * table and hands each value to a per-type Moshi adapter fetched once in the constructor. fromJson
 * skips unknown keys and rejects JSON null for non-nullable fields. It records in a bit mask which
 * of the two defaulted fields appeared, then picks either the primary constructor or a cached
 * reflective lookup of Kotlin's default-arguments constructor. toJson writes every property back
 * under its JSON name.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil

class CheckSendReviewAvailableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckSendReviewAvailable>() {

    /**
     * Order must match the when branches in fromJson, because selectName returns the matched key's
     * index here, or -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "votes",
        "rating",
        "reviews",
        "bonus_for_review",
        "amount_bonus",
        "bought",
        "user"
    )

    /**
     * Shared by votes and reviews; the string argument names the property for error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "votes"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "rating"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "bonusForReviewIsActive"
    )

    /**
     * Boxed Int type, so a JSON null for amount_bonus is accepted rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "_amountBonus"
    )

    private val checkSendReviewUserAdapter: JsonAdapter<CheckSendReviewUser> = moshi.adapter(
        CheckSendReviewUser::class.java,
        emptySet(),
        "user"
    )

    /**
     * Caches the reflective constructor. Two threads racing on the first call may both look it up,
     * and the later write just replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<CheckSendReviewAvailable>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckSendReviewAvailable)"

    override fun fromJson(reader: JsonReader): CheckSendReviewAvailable {
        var votes: Int? = null
        var rating: Float? = null
        var reviews: Int? = null
        // Starts as false, not null, so the cast in the direct-constructor branch holds even when
        // the key is absent.
        var bonusForReviewIsActive: Boolean? = false
        var amountBonus: Int? = null
        var bought: Boolean? = null
        var user: CheckSendReviewUser? = null

        // All bits start set, and a set bit at a parameter's position means "use its default".
        // Only bits 3 and 4 are ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> votes = intAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                    "votes", "votes", reader
                )

                1 -> rating = floatAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                    "rating", "rating", reader
                )

                2 -> reviews = intAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                    "reviews", "reviews", reader
                )

                3 -> {
                    bonusForReviewIsActive = booleanAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                        "bonusForReviewIsActive", "bonus_for_review", reader
                    )
                    // Clears bit 3, the position of bonusForReviewIsActive among the constructor
                    // parameters.
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    amountBonus = nullableIntAdapter.fromJson(reader)
                    // Clears bit 4 for _amountBonus, so an explicit JSON null also counts as
                    // present.
                    mask = mask and 0x10.inv()
                }

                5 -> bought = booleanAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                    "bought", "bought", reader
                )

                6 -> user = checkSendReviewUserAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                    "user", "user", reader
                )
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both optional keys appeared.
        // Example: a body without amount_bonus leaves mask at 0xfffffff7 and takes the else
        // branch.
        if (mask == 0xffffffe7.toInt()) {

            return CheckSendReviewAvailable(
                votes = votes ?: throw AdapterUtil.missingProperty("votes", "votes", reader),
                rating = rating ?: throw AdapterUtil.missingProperty("rating", "rating", reader),
                reviews = reviews ?: throw AdapterUtil.missingProperty("reviews", "reviews", reader),
                bonusForReviewIsActive = bonusForReviewIsActive as Boolean,
                _amountBonus = amountBonus,
                bought = bought ?: throw AdapterUtil.missingProperty("bought", "bought", reader),
                user = user ?: throw AdapterUtil.missingProperty("user", "user", reader)
            )
        } else {
            // Kotlin's defaults constructor takes the seven values, then the mask, then a marker
            // argument passed as null.
            val localConstructor = constructorRef ?: CheckSendReviewAvailable::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                CheckSendReviewUser::class.java,
                Int::class.javaPrimitiveType,
                AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // With mask -1, both defaulted parameters take their declared defaults, false and
            // null, and the values passed for them are ignored.
            return localConstructor.newInstance(
                votes ?: throw AdapterUtil.missingProperty("votes", "votes", reader),
                rating ?: throw AdapterUtil.missingProperty("rating", "rating", reader),
                reviews ?: throw AdapterUtil.missingProperty("reviews", "reviews", reader),
                bonusForReviewIsActive,
                amountBonus,
                bought ?: throw AdapterUtil.missingProperty("bought", "bought", reader),
                user ?: throw AdapterUtil.missingProperty("user", "user", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckSendReviewAvailable?) {
        // A null value has no object form here; nullSafe() wraps the adapter to write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all seven keys in declaration order. A null amount_bonus goes through the
        // nullable adapter instead of being rejected.
        writer.beginObject()
        writer.name("votes")
        intAdapter.toJson(writer, value.votes)

        writer.name("rating")
        floatAdapter.toJson(writer, value.rating)

        writer.name("reviews")
        intAdapter.toJson(writer, value.reviews)

        writer.name("bonus_for_review")
        booleanAdapter.toJson(writer, value.bonusForReviewIsActive)

        writer.name("amount_bonus")
        nullableIntAdapter.toJson(writer, value._amountBonus)

        writer.name("bought")
        booleanAdapter.toJson(writer, value.bought)

        writer.name("user")
        checkSendReviewUserAdapter.toJson(writer, value.user)

        writer.endObject()
    }
}
