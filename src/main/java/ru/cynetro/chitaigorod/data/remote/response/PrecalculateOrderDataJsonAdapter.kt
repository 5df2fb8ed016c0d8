/*
 * Reads and writes PrecalculateOrderData as a JSON object using Moshi. fromJson walks the object's
 * keys and matches each one against options by index. It decodes each value with the int, nullable
 * double or nullable int adapter, and clears a bit in a mask for every property it sees. If every
 * property was present, the primary constructor is called; otherwise a cached defaults constructor
 * receives the mask so that missing properties keep their declared defaults. toJson writes all
 * eight properties in the same key order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrecalculateOrderDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrecalculateOrderData>() {

  /**
   * Key order here fixes the indices that selectName returns, so it must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_sum", "total_discount",
      "total_sum_wo_discount", "total_bonus_sum", "add_bonuses", "add_bonuses_wo_applied",
      "paid_with_certificates", "cost_gift_wrap")

  /**
   * The last argument only names the property in error messages; the same adapter serves every
   * non-null Int field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalSum")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "addBonuses")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "costGiftWrap")

  @Volatile
  private var constructorRef: Constructor<PrecalculateOrderData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PrecalculateOrderData)"

  override fun fromJson(reader: JsonReader): PrecalculateOrderData {
    var totalSum: Int = 0
    var totalDiscount: Int = 0
    var totalSumWithoutDiscount: Int = 0
    var totalBonusSum: Int = 0
    var addBonuses: Double? = null
    var addBonusesWoApplied: Double? = null
    var paidWithCertificates: Int = 0
    var costGiftWrap: Int? = null
    // Each bit still set marks a property missing from the JSON, left to its constructor default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null Int field fails here with unexpectedNull instead
          // of falling back to the default.
          totalSum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSum",
              "total_sum", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          totalDiscount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDiscount",
              "total_discount", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          totalSumWithoutDiscount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSumWithoutDiscount",
              "total_sum_wo_discount", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          totalBonusSum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalBonusSum",
              "total_bonus_sum", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          addBonuses = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          addBonusesWoApplied = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          paidWithCertificates = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paidWithCertificates",
              "paid_with_certificates", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // A missing cost_gift_wrap key ends up as 0 through the constructor default, while an
          // explicit null stays null.
          costGiftWrap = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all eight bits leaves -1 with its low byte zeroed, which is -256. For example, if
    // only total_sum and cost_gift_wrap arrive, mask0 is -130 and the defaults path runs.
    if (mask0 == -256) {
      return PrecalculateOrderData(
          totalSum = totalSum,
          totalDiscount = totalDiscount,
          totalSumWithoutDiscount = totalSumWithoutDiscount,
          totalBonusSum = totalBonusSum,
          addBonuses = addBonuses,
          addBonusesWoApplied = addBonusesWoApplied,
          paidWithCertificates = paidWithCertificates,
          costGiftWrap = costGiftWrap
      )
    }
    // Looks up the constructor that takes the eight properties, an Int mask and a marker
    // parameter; Kotlin substitutes each property's default wherever its mask bit is set.
    val localConstructor: Constructor<PrecalculateOrderData> = this.constructorRef
        ?: PrecalculateOrderData::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The marker argument is passed as null; only the mask selects defaults.
    return localConstructor.newInstance(
        totalSum,
        totalDiscount,
        totalSumWithoutDiscount,
        totalBonusSum,
        addBonuses,
        addBonusesWoApplied,
        paidWithCertificates,
        costGiftWrap,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrecalculateOrderData?) {
    // Null values are rejected; writing a nullable value needs this adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_sum")
    intAdapter.toJson(writer, value_.totalSum)
    writer.name("total_discount")
    intAdapter.toJson(writer, value_.totalDiscount)
    writer.name("total_sum_wo_discount")
    intAdapter.toJson(writer, value_.totalSumWithoutDiscount)
    writer.name("total_bonus_sum")
    intAdapter.toJson(writer, value_.totalBonusSum)
    writer.name("add_bonuses")
    nullableDoubleAdapter.toJson(writer, value_.addBonuses)
    writer.name("add_bonuses_wo_applied")
    nullableDoubleAdapter.toJson(writer, value_.addBonusesWoApplied)
    writer.name("paid_with_certificates")
    intAdapter.toJson(writer, value_.paidWithCertificates)
    writer.name("cost_gift_wrap")
    nullableIntAdapter.toJson(writer, value_.costGiftWrap)
    writer.endObject()
  }
}
