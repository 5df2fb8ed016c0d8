/*
 * Moshi adapter that reads JSON numbers as BigDecimal rounded to four decimals and writes them
 * back unchanged; JSON null maps to null both ways.
 */
package app.json.adapters2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal
import java.math.RoundingMode

class BigDecimalAdapter : JsonAdapter<BigDecimal>() {
    override fun fromJson(reader: JsonReader): BigDecimal? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<BigDecimal>()
        } else {
            val priceInCopecks = reader.nextDouble()
            // The double goes through Kotlin's toBigDecimal and then HALF_UP rounding, so 1.23456
            // reads as 1.2346 and 2 reads as 2.0000.
            priceInCopecks.toBigDecimal().setScale(4, RoundingMode.HALF_UP)
        }
    }

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        if (value == null) writer.nullValue() else writer.value(value)
    }
}
