/*
 * Maps the attributes object of one product to LibraProductsResult.LibraProductAttributes and
 * back, covering 32 keys, none of them required. fromJson keeps one nullable local per key and
 * fills it when its name is matched. It passes them all to the constructor after the object
 * closes, so an absent key or a JSON null just leaves that property null. Values are decoded by
 * eight Moshi adapters fetched once in the constructor, several of them shared by many keys of the
 * same type. toJson writes all 32 keys in the order of the name table.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LibraProductsResult_LibraProductAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<LibraProductsResult.LibraProductAttributes>() {
    
    /**
     * Each name's position is the number matched in fromJson's when, from 0 for "authors" to 31
     * for "yearPublishing". Inserting or moving a name shifts every later index, so the arms must
     * be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authors", "bestseller", "binding", "category", "coauthors", "code", "description", "discount", "exclusive", "id", "inSubscription", "isBook", "isBookmarks", "new", "oldPrice", "originalPicture", "pages", "picture", "preOrderDate", "price", "publisher", "publisherSeries", "rating", "recommended", "saleSoon", "sale", "startSale", "startSaleDesc", "status", "title", "url", "yearPublishing")
    
    /**
     * One list adapter serves both "authors" and "coauthors". The last argument only names a
     * property for lookup error messages, so it need not match every key that uses the adapter.
     */
    private val nullableListOfLibraProductAuthorAdapter: JsonAdapter<List<LibraProductsResult.LibraProductAttributes.LibraProductAuthor>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LibraProductsResult.LibraProductAttributes.LibraProductAuthor::class.java), emptySet(), "authors")
    
    /**
     * javaObjectType requests the boxed Boolean adapter rather than the primitive one, so a JSON
     * null can come back as null instead of failing the read.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bestseller")
    
    /**
     * Shared by every string key, including binding, code, description, discount, pages, the
     * picture and date keys, title and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "binding")
    
    /**
     * Category, rating and status each get their own adapter, so their inner JSON shape is decided
     * by those nested types, not by this class.
     */
    private val nullableLibraProductCategoryAdapter: JsonAdapter<LibraProductsResult.LibraProductAttributes.LibraProductCategory?> = moshi.adapter(LibraProductsResult.LibraProductAttributes.LibraProductCategory::class.java, emptySet(), "category")
    
    /**
     * Shared by id, oldPrice, price and yearPublishing, and boxed for the same reason as the
     * Boolean adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    
    /**
     * The same publisher adapter decodes both "publisher" and "publisherSeries", so both keys are
     * expected to hold objects of the ProductPublisher shape.
     */
    private val nullableProductPublisherAdapter: JsonAdapter<LibraProductsResult.LibraProductAttributes.ProductPublisher?> = moshi.adapter(LibraProductsResult.LibraProductAttributes.ProductPublisher::class.java, emptySet(), "publisher")
    
    private val nullableProductRatingAdapter: JsonAdapter<LibraProductsResult.LibraProductAttributes.ProductRating?> = moshi.adapter(LibraProductsResult.LibraProductAttributes.ProductRating::class.java, emptySet(), "rating")
    
    private val nullableLibraProductStatusAdapter: JsonAdapter<LibraProductsResult.LibraProductAttributes.LibraProductStatus?> = moshi.adapter(LibraProductsResult.LibraProductAttributes.LibraProductStatus::class.java, emptySet(), "status")
    
    override fun fromJson(reader: JsonReader): LibraProductsResult.LibraProductAttributes {
        // Each local starts null and stays null unless its key appears, which is why every
        // constructor argument below may be null.
        var authors: List<LibraProductsResult.LibraProductAttributes.LibraProductAuthor>? = null
        var bestseller: Boolean? = null
        var binding: String? = null
        var category: LibraProductsResult.LibraProductAttributes.LibraProductCategory? = null
        var coauthors: List<LibraProductsResult.LibraProductAttributes.LibraProductAuthor>? = null
        var code: String? = null
        var description: String? = null
        var discount: String? = null
        var exclusive: Boolean? = null
        var id: Int? = null
        var inSubscription: Boolean? = null
        var isBook: Boolean? = null
        var isBookmarks: Boolean? = null
        // The local is named isNew, while both the JSON key and the constructor parameter are
        // "new".
        var isNew: Boolean? = null
        var oldPrice: Int? = null
        var originalPicture: String? = null
        var pages: String? = null
        var picture: String? = null
        var preOrderDate: String? = null
        var price: Int? = null
        var publisher: LibraProductsResult.LibraProductAttributes.ProductPublisher? = null
        var publisherSeries: LibraProductsResult.LibraProductAttributes.ProductPublisher? = null
        var rating: LibraProductsResult.LibraProductAttributes.ProductRating? = null
        var recommended: Boolean? = null
        var saleSoon: Boolean? = null
        var sale: Boolean? = null
        var startSale: String? = null
        var startSaleDesc: String? = null
        var status: LibraProductsResult.LibraProductAttributes.LibraProductStatus? = null
        var title: String? = null
        var url: String? = null
        var yearPublishing: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each arm just assigns, so a repeated key overwrites the earlier value. Nothing here
            // throws on null, unlike the checks on required keys in the result adapters.
            when (reader.selectName(this.options)) {
                0 -> authors = nullableListOfLibraProductAuthorAdapter.fromJson(reader)
                1 -> bestseller = nullableBooleanAdapter.fromJson(reader)
                2 -> binding = nullableStringAdapter.fromJson(reader)
                3 -> category = nullableLibraProductCategoryAdapter.fromJson(reader)
                4 -> coauthors = nullableListOfLibraProductAuthorAdapter.fromJson(reader)
                5 -> code = nullableStringAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> discount = nullableStringAdapter.fromJson(reader)
                8 -> exclusive = nullableBooleanAdapter.fromJson(reader)
                9 -> id = nullableIntAdapter.fromJson(reader)
                10 -> inSubscription = nullableBooleanAdapter.fromJson(reader)
                11 -> isBook = nullableBooleanAdapter.fromJson(reader)
                12 -> isBookmarks = nullableBooleanAdapter.fromJson(reader)
                13 -> isNew = nullableBooleanAdapter.fromJson(reader)
                14 -> oldPrice = nullableIntAdapter.fromJson(reader)
                15 -> originalPicture = nullableStringAdapter.fromJson(reader)
                16 -> pages = nullableStringAdapter.fromJson(reader)
                17 -> picture = nullableStringAdapter.fromJson(reader)
                18 -> preOrderDate = nullableStringAdapter.fromJson(reader)
                // price and oldPrice are read as Int through the shared adapter, while discount at
                // arm 7 is read as a String, so the two kinds of value are not interchangeable in
                // the JSON.
                19 -> price = nullableIntAdapter.fromJson(reader)
                20 -> publisher = nullableProductPublisherAdapter.fromJson(reader)
                21 -> publisherSeries = nullableProductPublisherAdapter.fromJson(reader)
                22 -> rating = nullableProductRatingAdapter.fromJson(reader)
                23 -> recommended = nullableBooleanAdapter.fromJson(reader)
                24 -> saleSoon = nullableBooleanAdapter.fromJson(reader)
                25 -> sale = nullableBooleanAdapter.fromJson(reader)
                26 -> startSale = nullableStringAdapter.fromJson(reader)
                27 -> startSaleDesc = nullableStringAdapter.fromJson(reader)
                28 -> status = nullableLibraProductStatusAdapter.fromJson(reader)
                29 -> title = nullableStringAdapter.fromJson(reader)
                30 -> url = nullableStringAdapter.fromJson(reader)
                31 -> yearPublishing = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name matched none of the 32 entries, and selectName leaves it
                    // unread. skipName and skipValue together drop it, so an unlisted key holding
                    // a nested object is discarded whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction so the reader is left just past this object for the
        // adapter that called this one.
        reader.endObject()
        // No property is checked, so an empty object {} yields an instance with all 32 properties
        // null.
        return LibraProductsResult.LibraProductAttributes(
                authors = authors,
                bestseller = bestseller,
                binding = binding,
                category = category,
                coauthors = coauthors,
                code = code,
                description = description,
                discount = discount,
                exclusive = exclusive,
                id = id,
                inSubscription = inSubscription,
                isBook = isBook,
                isBookmarks = isBookmarks,
                new = isNew,
                oldPrice = oldPrice,
                originalPicture = originalPicture,
                pages = pages,
                picture = picture,
                preOrderDate = preOrderDate,
                price = price,
                publisher = publisher,
                publisherSeries = publisherSeries,
                rating = rating,
                recommended = recommended,
                saleSoon = saleSoon,
                sale = sale,
                startSale = startSale,
                startSaleDesc = startSaleDesc,
                status = status,
                title = title,
                url = url,
                yearPublishing = yearPublishing
        )
    }
    
    /**
     * Only the instance itself must be non-null. Its properties may each be null.
     */
    override fun toJson(writer: JsonWriter, value: LibraProductsResult.LibraProductAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written even when its value is null. Whether the key then appears as
        // JSON null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("authors")
        nullableListOfLibraProductAuthorAdapter.toJson(writer, value.authors)
        writer.name("bestseller")
        nullableBooleanAdapter.toJson(writer, value.bestseller)
        writer.name("binding")
        nullableStringAdapter.toJson(writer, value.binding)
        writer.name("category")
        nullableLibraProductCategoryAdapter.toJson(writer, value.category)
        writer.name("coauthors")
        nullableListOfLibraProductAuthorAdapter.toJson(writer, value.coauthors)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("discount")
        nullableStringAdapter.toJson(writer, value.discount)
        writer.name("exclusive")
        nullableBooleanAdapter.toJson(writer, value.exclusive)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("inSubscription")
        nullableBooleanAdapter.toJson(writer, value.inSubscription)
        writer.name("isBook")
        nullableBooleanAdapter.toJson(writer, value.isBook)
        writer.name("isBookmarks")
        nullableBooleanAdapter.toJson(writer, value.isBookmarks)
        // The property named new goes out under the key "new", mirroring arm 13 in fromJson, so a
        // read followed by a write keeps the key.
        writer.name("new")
        nullableBooleanAdapter.toJson(writer, value.new)
        writer.name("oldPrice")
        nullableIntAdapter.toJson(writer, value.oldPrice)
        writer.name("originalPicture")
        nullableStringAdapter.toJson(writer, value.originalPicture)
        writer.name("pages")
        nullableStringAdapter.toJson(writer, value.pages)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value.picture)
        writer.name("preOrderDate")
        nullableStringAdapter.toJson(writer, value.preOrderDate)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value.price)
        writer.name("publisher")
        // Both publisher keys go through the same adapter, matching how fromJson reads them.
        nullableProductPublisherAdapter.toJson(writer, value.publisher)
        writer.name("publisherSeries")
        nullableProductPublisherAdapter.toJson(writer, value.publisherSeries)
        writer.name("rating")
        nullableProductRatingAdapter.toJson(writer, value.rating)
        writer.name("recommended")
        nullableBooleanAdapter.toJson(writer, value.recommended)
        writer.name("saleSoon")
        nullableBooleanAdapter.toJson(writer, value.saleSoon)
        writer.name("sale")
        nullableBooleanAdapter.toJson(writer, value.sale)
        writer.name("startSale")
        nullableStringAdapter.toJson(writer, value.startSale)
        writer.name("startSaleDesc")
        nullableStringAdapter.toJson(writer, value.startSaleDesc)
        writer.name("status")
        nullableLibraProductStatusAdapter.toJson(writer, value.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("yearPublishing")
        nullableIntAdapter.toJson(writer, value.yearPublishing)
        writer.endObject()
    }
    
    /**
     * 64 is the exact final length: 21 for the prefix, 42 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("LibraProductsResult.LibraProductAttributes").append(')')
    }
}
