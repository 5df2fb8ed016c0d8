/*
 * Reads and writes SeldeNex JSON through Moshi for ten keys, several of which differ from the
 * Kotlin property names, for example card_status to cardState. fromJson records which keys it saw
 * in a bitmask. When all ten keys are present it calls the primary constructor directly. Otherwise
 * it reflects the synthetic default-argument constructor, passing the mask so SeldeNex's parameter
 * defaults apply to the keys it did not see. The reflected constructor is cached in a volatile
 * field so later partial objects reuse it, and toJson writes all ten keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SeldeNexJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeldeNex>() {
  /**
   * The index in this list equals the bit cleared in mask0: balance is bit 0 and sumCost is bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "barcode",
      "card_status", "current_discount", "description", "discount_progress", "hot_bonus_date",
      "next_discount", "payment_rule", "sumCost")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "_balance")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_barcode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cardState")

  /**
   * Shared by current_discount and next_discount.
   */
  private val nullableDiscountAdapter: JsonAdapter<Discount?> =
      moshi.adapter(Discount::class.java, emptySet(), "currentDiscount")

  /**
   * Holds the reflected default-argument constructor; it stays null until the first object arrives
   * with at least one key missing.
   */
  @Volatile
  private var constructorRef: Constructor<SeldeNex>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SeldeNex").append(')') }

  override fun fromJson(reader: JsonReader): SeldeNex {
    var _balance: Float? = null
    var _barcode: String? = null
    var cardState: Int? = null
    var currentDiscount: Discount? = null
    var description: String? = null
    var _discountProgress: Int? = null
    var hotBonusDate: String? = null
    var nextDiscount: Discount? = null
    var paymentRule: String? = null
    var sumCost: Int? = null
    // All 32 bits start set, and each key read clears its own bit. A cleared bit therefore means
    // the value came from JSON, even when that value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _balance = nullableFloatAdapter.fromJson(reader)
          // Clearing bit 0 marks balance as supplied; each later branch clears the next bit up.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _barcode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cardState = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          currentDiscount = nullableDiscountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _discountProgress = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          hotBonusDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          nextDiscount = nullableDiscountAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          paymentRule = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sumCost = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with the low ten bits cleared, meaning every key was present and no default
    // is needed. For example, if only barcode is missing, bit 1 stays set, mask0 is 0xfffffc02,
    // and control falls through to the reflective path.
    if (mask0 == 0xfffffc00.toInt()) {
      return SeldeNex(
        _balance = _balance,
        _barcode = _barcode,
        cardState = cardState,
        currentDiscount = currentDiscount,
        description = description,
        _discountProgress = _discountProgress,
        hotBonusDate = hotBonusDate,
        nextDiscount = nextDiscount,
        paymentRule = paymentRule,
        sumCost = sumCost
      )
    }
    // Looked up once and cached in the volatile field. Concurrent first calls may each look it up
    // and store the same constructor. The parameter types must follow SeldeNex's declared order,
    // then the Int mask, then the final marker type.
    val localConstructor = constructorRef ?:
        SeldeNex::class.java.getDeclaredConstructor(Float::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, Discount::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, Discount::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // The synthetic constructor substitutes defaults for parameters whose mask bit is set, so the
    // null values passed for those parameters are not used. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        _balance,
        _barcode,
        cardState,
        currentDiscount,
        description,
        _discountProgress,
        hotBonusDate,
        nextDiscount,
        paymentRule,
        sumCost,
        mask0,
        null
    )
  }

  /**
   * Serialization keeps no mask: every property is written under its JSON key, whether or not it
   * came from input.
   */
  override fun toJson(writer: JsonWriter, value_: SeldeNex?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    nullableFloatAdapter.toJson(writer, value_._balance)
    writer.name("barcode")
    nullableStringAdapter.toJson(writer, value_._barcode)
    writer.name("card_status")
    nullableIntAdapter.toJson(writer, value_.cardState)
    writer.name("current_discount")
    nullableDiscountAdapter.toJson(writer, value_.currentDiscount)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("discount_progress")
    nullableIntAdapter.toJson(writer, value_._discountProgress)
    writer.name("hot_bonus_date")
    nullableStringAdapter.toJson(writer, value_.hotBonusDate)
    writer.name("next_discount")
    nullableDiscountAdapter.toJson(writer, value_.nextDiscount)
    writer.name("payment_rule")
    nullableStringAdapter.toJson(writer, value_.paymentRule)
    writer.name("sumCost")
    nullableIntAdapter.toJson(writer, value_.sumCost)
    writer.endObject()
  }
}
