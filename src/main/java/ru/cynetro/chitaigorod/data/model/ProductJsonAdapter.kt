/*
 * Converts Product to and from JSON with Moshi, mapping snake_case and camelCase keys onto
 * Product's constructor parameters and onto a few mutable properties set after construction. One
 * sub-adapter is built per value type from the given Moshi and shared by every key of that type.
 * fromJson matches each key to an index through options, keeps the value in a local, then builds
 * Product with its primary constructor or, when sale_good is missing, with Kotlin's
 * default-arguments constructor found by reflection and cached in constructorRef. Properties
 * outside the constructor are assigned afterwards only if their key was present. toJson writes all
 * keys in one fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every sub-adapter below is looked up in field initializers, so a Moshi that cannot supply one of
 * the nested types makes creating this adapter fail, not a later parse.
 */
class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * Caches the reflected default-arguments constructor across calls. If two threads miss the
     * cache at once, each looks it up and stores an equal Constructor, so the last write wins
     * without changing behaviour.
     */
    @Volatile
    private var constructorRef: Constructor<Product>? = null

    /**
     * The position of each name here is the index selectName returns in fromJson: "id" is 0 and
     * "articleName" is 50. Inserting, removing or reordering a name shifts every later branch of
     * the when, so both lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "name",
            "author", "author_latin", "authors", "description", "image", "img", "normal_price",
            "discount_price", "status", "count", "availability", "tag", "weight", "coll_flags",
            "quantity", "in_bookmarks", "bonus_price", "available_count", "quote", "photos",
            "previews", "url", "promo_name", "bonuses", "annotation", "product_properties",
            "compilations", "reserve", "recommend_delivery", "text", "publisher", "category_path",
            "start_sale", "start_sale_desc", "sale_good", "series_id", "type",
            "compilations_group_id", "compilations_group_name", "discount_percent", "rating",
            "cycle_id", "itemListName", "itemListId", "productShelf",
            "productShelfNumberPosition", "indexPosition", "articleName")
    /**
     * Shared by every nullable integer key (id, count, availability, quantity and more). The last
     * argument of each adapter call is only a label for Moshi's error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "_id")
    /**
     * One string adapter serves all nullable string keys, including the camelCase ones read after
     * construction.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_title")
    private val nullableListOfProductAuthorAdapter: JsonAdapter<List<Product.ProductAuthor>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Product.ProductAuthor::class.java), emptySet(), "_authors")
    /**
     * Used for normal_price, discount_price and weight.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "_normalPrice")
    private val nullableProductStatusAdapter: JsonAdapter<ProductStatus?> =
            moshi.adapter(ProductStatus::class.java, emptySet(), "status")
    private val nullableListOfProductTagAdapter: JsonAdapter<List<ProductTag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductTag::class.java),
                    emptySet(), "tag")
    private val nullableCollFlagsAdapter: JsonAdapter<Product.CollFlags?> =
            moshi.adapter(Product.CollFlags::class.java, emptySet(), "collFlags")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inBookmarks")
    /**
     * Serves both photos and category_path, which share the List<String> type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "photos")
    private val nullableListOfProductPropertyAdapter: JsonAdapter<List<ProductProperty>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductProperty::class.java),
                    emptySet(), "properties")
    private val nullableListOfProductCompilationAdapter: JsonAdapter<List<ProductCompilation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ProductCompilation::class.java), emptySet(), "compilations")
    private val nullableProductReserveInfoAdapter: JsonAdapter<ProductReserveInfo?> =
            moshi.adapter(ProductReserveInfo::class.java, emptySet(), "reserve")
    private val nullableListOfProductRecommendDeliveryAdapter:
            JsonAdapter<List<ProductRecommendDelivery>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ProductRecommendDelivery::class.java), emptySet(), "recommendDelivery")
    /**
     * Built for primitive boolean because saleGood is a non-null constructor parameter. A null
     * coming back from it is turned into an error in fromJson rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "saleGood")
    private val nullableProductRatingAdapter: JsonAdapter<Product.ProductRating?> =
            moshi.adapter(Product.ProductRating::class.java, emptySet(), "rating")
    /**
     * Primitive int adapter for productShelfNumberPosition; unlike the other integer keys, it
     * rejects null.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "productShelfNumberPosition")

    /**
     * The capacity 29 is the exact length of "GeneratedJsonAdapter(Product)", so the builder never
     * grows.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }

    /**
     * Reads one JSON object. Keys may come in any order; a repeated key overwrites the earlier
     * value, and unknown keys are skipped. Throws if the input is not an object or if sale_good or
     * productShelfNumberPosition is JSON null.
     */
    override fun fromJson(reader: JsonReader): Product {
        // Each local starts as null, so a key missing from the JSON reaches the constructor as
        // null.
        var id: Int? = null
        var title: String? = null
        var name: String? = null
        var author: String? = null
        var authorLatin: String? = null
        var authors: List<Product.ProductAuthor>? = null
        var description: String? = null
        var image: String? = null
        var img: String? = null
        var normalPrice: Float? = null
        var discountPrice: Float? = null
        var status: ProductStatus? = null
        var count: Int? = null
        var availability: Int? = null
        var tag: List<ProductTag>? = null
        var weight: Float? = null
        var collFlags: Product.CollFlags? = null
        var quantity: Int? = null
        var inBookmarks: Boolean? = null
        var bonusPrice: Int? = null
        var availableCount: Int? = null
        var quote: String? = null
        var photos: List<String>? = null
        var previews: String? = null
        var url: String? = null
        var promoName: String? = null
        var bonuses: Int? = null
        var annotation: String? = null
        var properties: List<ProductProperty>? = null
        var compilations: List<ProductCompilation>? = null
        var reserve: ProductReserveInfo? = null
        var recommendDelivery: List<ProductRecommendDelivery>? = null
        var text: String? = null
        var publisher: String? = null
        var categoryPath: List<String>? = null
        var startSale: String? = null
        var startSaleDesc: String? = null
        // Only a placeholder: if sale_good is never read, mask1 keeps bit 5 set and the
        // constructor ignores this false in favour of Product's own default.
        var saleGood = false
        var seriesId: Int? = null
        var type: String? = null
        var compilationsGroupId: Int? = null
        var compilationsGroupName: String? = null
        var discountPercent: Int? = null
        var rating: Product.ProductRating? = null
        var cycleId: Int? = null
        var itemListName: String? = null
        var itemListId: String? = null
        var productShelf: String? = null
        // Stays null unless the key is read, because a JSON null for this key throws. The null is
        // therefore the "not read" marker used when it is applied to result.
        var productShelfNumberPosition: Int? = null
        var indexPosition: Int? = null
        var articleName: String? = null
        // Default-parameter mask for constructor parameters 32..63; a cleared bit means the value was read.
        var mask1 = -1
        // These flags separate "key absent" from "key present with null", so an explicit null can
        // overwrite the property while an absent key keeps Product's initial value.
        var itemListNameSet: Boolean = false
        var itemListIdSet: Boolean = false
        var productShelfSet: Boolean = false
        var indexPositionSet: Boolean = false
        var articleNameSet: Boolean = false
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 when the key is not in the list.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> author = nullableStringAdapter.fromJson(reader)
                4 -> authorLatin = nullableStringAdapter.fromJson(reader)
                5 -> authors = nullableListOfProductAuthorAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> image = nullableStringAdapter.fromJson(reader)
                8 -> img = nullableStringAdapter.fromJson(reader)
                9 -> normalPrice = nullableFloatAdapter.fromJson(reader)
                10 -> discountPrice = nullableFloatAdapter.fromJson(reader)
                11 -> status = nullableProductStatusAdapter.fromJson(reader)
                12 -> count = nullableIntAdapter.fromJson(reader)
                13 -> availability = nullableIntAdapter.fromJson(reader)
                14 -> tag = nullableListOfProductTagAdapter.fromJson(reader)
                15 -> weight = nullableFloatAdapter.fromJson(reader)
                16 -> collFlags = nullableCollFlagsAdapter.fromJson(reader)
                17 -> quantity = nullableIntAdapter.fromJson(reader)
                18 -> inBookmarks = nullableBooleanAdapter.fromJson(reader)
                19 -> bonusPrice = nullableIntAdapter.fromJson(reader)
                20 -> availableCount = nullableIntAdapter.fromJson(reader)
                21 -> quote = nullableStringAdapter.fromJson(reader)
                22 -> photos = nullableListOfStringAdapter.fromJson(reader)
                23 -> previews = nullableStringAdapter.fromJson(reader)
                24 -> url = nullableStringAdapter.fromJson(reader)
                25 -> promoName = nullableStringAdapter.fromJson(reader)
                26 -> bonuses = nullableIntAdapter.fromJson(reader)
                27 -> annotation = nullableStringAdapter.fromJson(reader)
                28 -> properties = nullableListOfProductPropertyAdapter.fromJson(reader)
                29 -> compilations = nullableListOfProductCompilationAdapter.fromJson(reader)
                30 -> reserve = nullableProductReserveInfoAdapter.fromJson(reader)
                31 -> recommendDelivery =
                        nullableListOfProductRecommendDeliveryAdapter.fromJson(reader)
                32 -> text = nullableStringAdapter.fromJson(reader)
                33 -> publisher = nullableStringAdapter.fromJson(reader)
                34 -> categoryPath = nullableListOfStringAdapter.fromJson(reader)
                35 -> startSale = nullableStringAdapter.fromJson(reader)
                36 -> startSaleDesc = nullableStringAdapter.fromJson(reader)
                37 -> {
                    // Util.unexpectedNull builds a JsonDataException naming both the Kotlin
                    // property and the JSON key, plus the reader's path.
                    saleGood = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saleGood", "sale_good", reader)
                    // saleGood is constructor parameter 37 (0-based), the fifth slot of the second
                    // mask word (37 - 32 = 5). Clearing bit 1 shl 5 = 0x20 from -1 gives
                    // 0xffffffdf, telling the constructor to use the read value.
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> seriesId = nullableIntAdapter.fromJson(reader)
                39 -> type = nullableStringAdapter.fromJson(reader)
                40 -> compilationsGroupId = nullableIntAdapter.fromJson(reader)
                41 -> compilationsGroupName = nullableStringAdapter.fromJson(reader)
                42 -> discountPercent = nullableIntAdapter.fromJson(reader)
                43 -> rating = nullableProductRatingAdapter.fromJson(reader)
                44 -> cycleId = nullableIntAdapter.fromJson(reader)
                45 -> {
                    itemListName = nullableStringAdapter.fromJson(reader)
                    itemListNameSet = true
                }
                46 -> {
                    itemListId = nullableStringAdapter.fromJson(reader)
                    itemListIdSet = true
                }
                47 -> {
                    productShelf = nullableStringAdapter.fromJson(reader)
                    productShelfSet = true
                }
                48 -> {
                    productShelfNumberPosition =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productShelfNumberPosition", "productShelfNumberPosition", reader)
                }
                49 -> {
                    indexPosition = nullableIntAdapter.fromJson(reader)
                    indexPositionSet = true
                }
                50 -> {
                    articleName = nullableStringAdapter.fromJson(reader)
                    articleNameSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Throws if the object has tokens left, which the hasNext loop rules out for a well-formed
        // object.
        reader.endObject()
        val result: Product
        // Only the sale_good bit can be cleared, so mask1 holds one of two values: 0xffffffdf when
        // sale_good was read, selecting the direct constructor, or -1 when it was not.
        if (mask1 == 0xffffffdf.toInt()) {
            // Passes the 45 constructor parameters in declaration order. The camelCase keys from
            // itemListName onward are not parameters here and are applied below.
            result = Product(
                    id,
                    title,
                    name,
                    author,
                    authorLatin,
                    authors,
                    description,
                    image,
                    img,
                    normalPrice,
                    discountPrice,
                    status,
                    count,
                    availability,
                    tag,
                    weight,
                    collFlags,
                    quantity,
                    inBookmarks,
                    bonusPrice,
                    availableCount,
                    quote,
                    photos,
                    previews,
                    url,
                    promoName,
                    bonuses,
                    annotation,
                    properties,
                    compilations,
                    reserve,
                    recommendDelivery,
                    text,
                    publisher,
                    categoryPath,
                    startSale,
                    startSaleDesc,
                    saleGood,
                    seriesId,
                    type,
                    compilationsGroupId,
                    compilationsGroupName,
                    discountPercent,
                    rating,
                    cycleId)
        } else {
            // sale_good was not read: go through the synthetic constructor so Product's default applies.
            val localConstructor: Constructor<Product> = this.constructorRef
                    ?: Product::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Float::class.javaObjectType,
                            Float::class.javaObjectType,
                            ProductStatus::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            List::class.java,
                            Float::class.javaObjectType,
                            Product.CollFlags::class.java,
                            Int::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            List::class.java,
                            List::class.java,
                            ProductReserveInfo::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaObjectType,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            Int::class.javaObjectType,
                            Product.ProductRating::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The three trailing arguments are the first mask word (parameters 0 to 31), mask1
            // (parameters 32 to 44) and the null slot for DefaultConstructorMarker. This matches
            // the two int masks and marker type in the lookup above, which are needed because 45
            // parameters exceed one 32-bit mask.
            result = localConstructor.newInstance(
                    id,
                    title,
                    name,
                    author,
                    authorLatin,
                    authors,
                    description,
                    image,
                    img,
                    normalPrice,
                    discountPrice,
                    status,
                    count,
                    availability,
                    tag,
                    weight,
                    collFlags,
                    quantity,
                    inBookmarks,
                    bonusPrice,
                    availableCount,
                    quote,
                    photos,
                    previews,
                    url,
                    promoName,
                    bonuses,
                    annotation,
                    properties,
                    compilations,
                    reserve,
                    recommendDelivery,
                    text,
                    publisher,
                    categoryPath,
                    startSale,
                    startSaleDesc,
                    saleGood,
                    seriesId,
                    type,
                    compilationsGroupId,
                    compilationsGroupName,
                    discountPercent,
                    rating,
                    cycleId,
                    -1,
                    mask1,
                    null)
        }
        // Applied after construction so that a missing key leaves whatever value Product itself
        // set.
        if (itemListNameSet) {
            result.itemListName = itemListName
        }
        if (itemListIdSet) {
            result.itemListId = itemListId
        }
        if (productShelfSet) {
            result.productShelf = productShelf
        }
        // No flag is needed here: the local is null only when the key was absent, so the elvis
        // keeps the value Product already holds.
        result.productShelfNumberPosition =
                productShelfNumberPosition ?: result.productShelfNumberPosition
        if (indexPositionSet) {
            result.indexPosition = indexPosition
        }
        if (articleNameSet) {
            result.articleName = articleName
        }
        // Returns the same instance that was built above, mutated by the assignments that apply.
        return result
    }

    /**
     * Writes all 51 keys in the same order as options. Each value comes from a property of Product
     * whose name need not match the key. Whether JSON null entries appear is up to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Product?) {
        // A null Product is rejected; callers wanting null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        // Reads _id, the property paired with the "id" key that fromJson passes to the
        // constructor's first parameter.
        nullableIntAdapter.toJson(writer, value._id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value._title)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value._name)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value._author)
        writer.name("author_latin")
        nullableStringAdapter.toJson(writer, value._authorLatin)
        writer.name("authors")
        nullableListOfProductAuthorAdapter.toJson(writer, value._authors)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value._image)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value._img)
        writer.name("normal_price")
        nullableFloatAdapter.toJson(writer, value._normalPrice)
        writer.name("discount_price")
        nullableFloatAdapter.toJson(writer, value._discountPrice)
        writer.name("status")
        nullableProductStatusAdapter.toJson(writer, value.status)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value._count)
        writer.name("availability")
        nullableIntAdapter.toJson(writer, value._availability)
        writer.name("tag")
        nullableListOfProductTagAdapter.toJson(writer, value.tag)
        writer.name("weight")
        // The "weight" key is written from weightForOneUnit, while fromJson feeds the same key
        // into the constructor's weight parameter.
        nullableFloatAdapter.toJson(writer, value.weightForOneUnit)
        writer.name("coll_flags")
        nullableCollFlagsAdapter.toJson(writer, value.collFlags)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("in_bookmarks")
        nullableBooleanAdapter.toJson(writer, value.inBookmarks)
        writer.name("bonus_price")
        nullableIntAdapter.toJson(writer, value.bonusPrice)
        writer.name("available_count")
        nullableIntAdapter.toJson(writer, value._availableCount)
        writer.name("quote")
        nullableStringAdapter.toJson(writer, value.quote)
        writer.name("photos")
        nullableListOfStringAdapter.toJson(writer, value.photos)
        writer.name("previews")
        nullableStringAdapter.toJson(writer, value.previews)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("promo_name")
        nullableStringAdapter.toJson(writer, value.promoName)
        writer.name("bonuses")
        nullableIntAdapter.toJson(writer, value.bonuses)
        writer.name("annotation")
        nullableStringAdapter.toJson(writer, value.annotation)
        writer.name("product_properties")
        // The Kotlin properties list is written under "product_properties", the same key fromJson
        // reads into it.
        nullableListOfProductPropertyAdapter.toJson(writer, value.properties)
        writer.name("compilations")
        nullableListOfProductCompilationAdapter.toJson(writer, value.compilations)
        writer.name("reserve")
        nullableProductReserveInfoAdapter.toJson(writer, value.reserve)
        writer.name("recommend_delivery")
        nullableListOfProductRecommendDeliveryAdapter.toJson(writer, value.recommendDelivery)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("publisher")
        nullableStringAdapter.toJson(writer, value.publisher)
        writer.name("category_path")
        nullableListOfStringAdapter.toJson(writer, value.categoryPath)
        writer.name("start_sale")
        // start_sale and start_sale_desc are written from _startSale and _startSaleDesc, matching
        // the constructor positions fromJson fills from them.
        nullableStringAdapter.toJson(writer, value._startSale)
        writer.name("start_sale_desc")
        nullableStringAdapter.toJson(writer, value._startSaleDesc)
        writer.name("sale_good")
        // saleGood is non-null on Product, so this always writes a boolean and never a null.
        booleanAdapter.toJson(writer, value.saleGood)
        writer.name("series_id")
        nullableIntAdapter.toJson(writer, value.seriesId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value._type)
        writer.name("compilations_group_id")
        nullableIntAdapter.toJson(writer, value.compilationsGroupId)
        writer.name("compilations_group_name")
        nullableStringAdapter.toJson(writer, value.compilationsGroupName)
        writer.name("discount_percent")
        nullableIntAdapter.toJson(writer, value.discountPercent)
        writer.name("rating")
        nullableProductRatingAdapter.toJson(writer, value.rating)
        writer.name("cycle_id")
        nullableIntAdapter.toJson(writer, value.cycleId)
        // The camelCase keys from here on hold the properties fromJson sets after construction, so
        // a round trip carries them even though they are not constructor parameters.
        writer.name("itemListName")
        nullableStringAdapter.toJson(writer, value.itemListName)
        writer.name("itemListId")
        nullableStringAdapter.toJson(writer, value.itemListId)
        writer.name("productShelf")
        nullableStringAdapter.toJson(writer, value.productShelf)
        writer.name("productShelfNumberPosition")
        // Written through the primitive adapter, so this key always gets a number; fromJson throws
        // if it later reads null here.
        intAdapter.toJson(writer, value.productShelfNumberPosition)
        writer.name("indexPosition")
        nullableIntAdapter.toJson(writer, value.indexPosition)
        writer.name("articleName")
        nullableStringAdapter.toJson(writer, value.articleName)
        // Closes the object. The writer throws if the names and values above did not pair up.
        writer.endObject()
    }
}
