/*
 * Converts a product JSON object to a ProductResource and back with Moshi, using one delegate
 * adapter per value type taken from the Moshi instance at construction. Reading walks the object's
 * keys once, matches each against a fixed name table and keeps values in locals. It then builds
 * the result with the plain constructor, or, when sale_good was absent, with a reflectively found
 * constructor that fills defaults from a bitmask. Writing emits the same twenty keys in table
 * order. The only state kept between calls is the cached reflective constructor.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStatus

class ProductResourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductResource>() {
  /**
   * JSON key table: selectName returns a key's position here, so the when branches in fromJson and
   * the bit cleared for index 17 (sale_good) depend on this exact order. Keys such as weight and
   * available_count differ from the property names they fill.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "author", "description", "image", "normal_price", "discount_price",
      "status", "weight", "coll_flags", "quantity", "in_bookmarks",
      "available_count", "publisher", "category_path", "start_sale", "start_sale_desc",
      "sale_good", "discount_percent", "rating")

  /**
   * Shared by every nullable Int key: id, quantity, available_count and discount_percent.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by title, author, description, image, publisher, start_sale and start_sale_desc.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "normalPrice")

  private val nullableProductStatusAdapter: JsonAdapter<ProductStatus?> = moshi.adapter<ProductStatus?>(ProductStatus::class.java,
      emptySet(), "status")

  private val nullableCollFlagsAdapter: JsonAdapter<Product.CollFlags?> = moshi.adapter<Product.CollFlags?>(Product.CollFlags::class.java,
      emptySet(), "collFlags")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "inBookmarks")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "categoryPath")

  /**
   * Non-null primitive Boolean delegate, used only for sale_good, the one key that may not be
   * null; a JSON null there makes fromJson fail.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "saleGood")

  private val nullableProductRatingAdapter: JsonAdapter<Product.ProductRating?> =
      moshi.adapter<Product.ProductRating?>(Product.ProductRating::class.java, emptySet(),
      "rating")

  @Volatile
  private var constructorRef: Constructor<ProductResource>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProductResource").append(')') } 

  override fun fromJson(reader: JsonReader): ProductResource {
    var result: Product.ProductRating? = null

    reader.beginObject()
    var `id`: Int? = null
    var `title`: String? = null
    var `author`: String? = null
    var `description`: String? = null
    var `image`: String? = null
    var `normalPrice`: Float? = null
    var `discountPrice`: Float? = null
    var `status`: ProductStatus? = null
    var `weightForOneUnit`: Float? = null
    var `collFlags`: Product.CollFlags? = null
    var `quantity`: Int? = null
    var `inBookmarks`: Boolean? = null
    var `availableCount`: Int? = null
    var `publisher`: String? = null
    var `categoryPath`: List<String>? = null
    var `startSale`: String? = null
    var `startSaleDesc`: String? = null
    // Starts as false only as a placeholder for the reflective path, where the mask bit decides
    // whether the constructor's own default replaces it.
    var `saleGood`: Boolean? = false
    var `discountPercent`: Int? = null
    // Bitmask of defaulted parameters: -1 sets every bit, meaning use the default, and reading a
    // key clears its bit. Only bit 17 (saleGood) is ever cleared here, so after the loop the mask
    // equals 0xfffdffff exactly when sale_good was present.
    var mask0 = -1
    while (reader.hasNext()) {
      // Duplicate keys simply overwrite the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipping only the name would leave its value to be read
          // as the next key.
          reader.skipValue()
        }
        0 -> `id` = nullableIntAdapter.fromJson(reader)
        1 -> `title` = nullableStringAdapter.fromJson(reader)
        2 -> `author` = nullableStringAdapter.fromJson(reader)
        3 -> `description` = nullableStringAdapter.fromJson(reader)
        4 -> `image` = nullableStringAdapter.fromJson(reader)
        5 -> `normalPrice` = nullableFloatAdapter.fromJson(reader)
        6 -> `discountPrice` = nullableFloatAdapter.fromJson(reader)
        7 -> `status` = nullableProductStatusAdapter.fromJson(reader)
        8 -> `weightForOneUnit` = nullableFloatAdapter.fromJson(reader)
        9 -> `collFlags` = nullableCollFlagsAdapter.fromJson(reader)
        10 -> `quantity` = nullableIntAdapter.fromJson(reader)
        11 -> `inBookmarks` = nullableBooleanAdapter.fromJson(reader)
        12 -> `availableCount` = nullableIntAdapter.fromJson(reader)
        13 -> `publisher` = nullableStringAdapter.fromJson(reader)
        14 -> `categoryPath` = nullableListOfStringAdapter.fromJson(reader)
        15 -> `startSale` = nullableStringAdapter.fromJson(reader)
        16 -> `startSaleDesc` = nullableStringAdapter.fromJson(reader)
        17 -> {
          // An explicit null for sale_good fails with an exception naming both the property and
          // the JSON key; every other key accepts null.
          `saleGood` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saleGood",
              "sale_good", reader)
              // $mask == 0xfffdffff
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> `discountPercent` = nullableIntAdapter.fromJson(reader)
        19 -> result = nullableProductRatingAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The mask equals 0xfffdffff only when sale_good was read, so no default is needed and the
    // ordinary constructor is called; the Boolean cast holds because that branch stored a non-null
    // value.
    if (mask0 == 0xfffdffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProductResource(
        `id` = `id`,
        `title` = `title`,
        `author` = `author`,
        `description` = `description`,
        `image` = `image`,
        `normalPrice` = `normalPrice`,
        `discountPrice` = `discountPrice`,
        `status` = `status`,
        `weightForOneUnit` = `weightForOneUnit`,
        `collFlags` = `collFlags`,
        `quantity` = `quantity`,
        `inBookmarks` = `inBookmarks`,
        `_availableCount` = `availableCount`,
        `publisher` = `publisher`,
        `categoryPath` = `categoryPath`,
        `startSale` = `startSale`,
        `startSaleDesc` = `startSaleDesc`,
        `saleGood` = `saleGood` as Boolean,
        `discountPercent` = `discountPercent`,
        `rating` = result
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
          ?: ProductResource::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Float::class.javaObjectType, Float::class.javaObjectType, ProductStatus::class.java,
          Float::class.javaObjectType, Product.CollFlags::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          List::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, Product.ProductRating::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

      // Reached when sale_good was absent. The cached constructor gets mask0, whose bit 17 is
      // still set, so parameter 17 takes its declared default, and the trailing null fills the
      // marker slot. Arguments must keep the order of the parameter types in the lookup.
      return localConstructorRef.newInstance(
        `id`,
        `title`,
        `author`,
        `description`,
        `image`,
        `normalPrice`,
        `discountPrice`,
        `status`,
        `weightForOneUnit`,
        `collFlags`,
        `quantity`,
        `inBookmarks`,
        `availableCount`,
        `publisher`,
        `categoryPath`,
        `startSale`,
        `startSaleDesc`,
        `saleGood`,
        `discountPercent`,
        result,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all twenty keys in options order through the delegate matching each type;
   * _availableCount is written as available_count and weightForOneUnit as weight.
   */
  override fun toJson(writer: JsonWriter, value: ProductResource?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)

    writer.name("author")
    nullableStringAdapter.toJson(writer, value.author)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)

    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)

    writer.name("normal_price")
    nullableFloatAdapter.toJson(writer, value.normalPrice)

    writer.name("discount_price")
    nullableFloatAdapter.toJson(writer, value.discountPrice)

    writer.name("status")
    nullableProductStatusAdapter.toJson(writer, value.status)

    writer.name("weight")
    nullableFloatAdapter.toJson(writer, value.weightForOneUnit)

    writer.name("coll_flags")
    nullableCollFlagsAdapter.toJson(writer, value.collFlags)

    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value.quantity)

    writer.name("in_bookmarks")
    nullableBooleanAdapter.toJson(writer, value.inBookmarks)

    writer.name("available_count")
    nullableIntAdapter.toJson(writer, value._availableCount)

    writer.name("publisher")
    nullableStringAdapter.toJson(writer, value.publisher)

    writer.name("category_path")
    nullableListOfStringAdapter.toJson(writer, value.categoryPath)

    writer.name("start_sale")
    nullableStringAdapter.toJson(writer, value.startSale)

    writer.name("start_sale_desc")
    nullableStringAdapter.toJson(writer, value.startSaleDesc)

    writer.name("sale_good")
    booleanAdapter.toJson(writer, value.saleGood)

    writer.name("discount_percent")
    nullableIntAdapter.toJson(writer, value.discountPercent)

    writer.name("rating")
    nullableProductRatingAdapter.toJson(writer, value.rating)

    writer.endObject()
  }
}
