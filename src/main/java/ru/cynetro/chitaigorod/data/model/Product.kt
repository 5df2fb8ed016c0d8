/*
 * Models a catalogue product as Moshi's generated adapter parses it from JSON. It keeps the
 * server's raw nullable fields and exposes them through computed getters that choose fallbacks and
 * normalise values. The same object feeds the UI: getProductState and getProductBookmarksState
 * turn the status and bookmark flag into button states, and toStateful bundles the product with
 * both. Products travel between Android components as Parcelables with hand-written serialization,
 * so writeToParcel and createFromParcel must handle every field in the same order, with an int
 * presence flag before each nullable value. The nested CollFlags, ProductAuthor and ProductRating
 * follow the same scheme, and a few mutable analytics fields sit outside both the parcel and
 * equality.
 */
package ru.cynetro.chitaigorod.data.model

import com.google.gson.annotations.JsonAdapter
import app.extensions.orZero
import app.extensions.toIntOrZero
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.absoluteValue
import kotlin.math.ln
import kotlin.math.pow
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.utils.AlwaysListTypeAdapterFactory
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id") val _id: Int?,
    @Json(name = "title") val _title: String?,
    @Json(name = "name") val _name: String?,
    @Json(name = "author") val _author: String?,
    @Json(name = "author_latin") val _authorLatin: String?,
    @Json(name = "authors") val _authors: List<ProductAuthor>?,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val _image: String?,
    @Json(name = "img") val _img: String?,
    @Json(name = "normal_price") val _normalPrice: Float?,
    @Json(name = "discount_price") val _discountPrice: Float?,
    @Json(name = "status") val status: ProductStatus?,
    @Json(name = "count") val _count: Int?,
    @Json(name = "availability") val _availability: Int?,
    @Json(name = "tag") @field:JsonAdapter(AlwaysListTypeAdapterFactory::class) val tag: List<ProductTag>?,
    @Json(name = "weight") val weightForOneUnit: Float?,
    @Json(name = "coll_flags") val collFlags: CollFlags?,
    @Json(name = "quantity") var quantity: Int?,
    @Json(name = "in_bookmarks") val inBookmarks: Boolean?,
    @Json(name = "bonus_price") val bonusPrice: Int?,
    @Json(name = "available_count") val _availableCount: Int?,
    @Json(name = "quote") val quote: String?,
    @Json(name = "photos") val photos: List<String>?,
    @Json(name = "previews") val previews: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "promo_name") val promoName: String?,
    @Json(name = "bonuses") val bonuses: Int?,
    @Json(name = "annotation") val annotation: String?,
    @Json(name = "product_properties") val properties: List<ProductProperty>?,
    @Json(name = "compilations") val compilations: List<ProductCompilation>?,
    @Json(name = "reserve") val reserve: ProductReserveInfo?,
    @Json(name = "recommend_delivery") val recommendDelivery: List<ProductRecommendDelivery>?,
    @Json(name = "text") val text: String?,
    @Json(name = "publisher") val publisher: String?,
    @Json(name = "category_path") val categoryPath: List<String>?,
    @Json(name = "start_sale") val _startSale: String?,
    @Json(name = "start_sale_desc") val _startSaleDesc: String?,
    @Json(name = "sale_good") val saleGood: Boolean = false,
    @Json(name = "series_id") val seriesId: Int?,
    @Json(name = "type") val _type: String?,
    @Json(name = "compilations_group_id") val compilationsGroupId: Int?,
    @Json(name = "compilations_group_name") val compilationsGroupName: String?,
    @Json(name = "discount_percent") val discountPercent: Int?,
    @Json(name = "rating") val rating: ProductRating?,
    @Json(name = "cycle_id") val cycleId: Int?
) : Parcelable, Similarable<Product> {

    // A missing id reads as -1, so areItemsTheSame treats any two products without an id as the
    // same item.
    val id: Int
        get() = _id ?: -1

    // Raw start_sale only, without the start_sale_desc fallback that startSale applies.
    val startSaleLong: String?
        get() = _startSale

    // Prefers start_sale and falls back to start_sale_desc only when the former is null; an empty
    // string is kept as it is.
    val startSale: String?
        get() = _startSale ?: _startSaleDesc

    // JSON title wins over name, and only null triggers the fallback, so an empty title hides a
    // non-empty name.
    val title: String?
        get() = _title ?: _name

    // image is preferred to img under the same null-only rule.
    val image: String?
        get() = _image ?: _img

    // Negative counts from the server are flipped rather than clamped, so -3 reads as 3, and null
    // reads as 0. availability and availableCount below follow the same rule.
    val count: Int
        get() = _count?.absoluteValue ?: 0

    val availability: Int
        get() = _availability?.absoluteValue ?: 0

    val availableCount: Int
        get() = _availableCount?.absoluteValue ?: 0

    // A null price reads as 0f; use normalPriceNullable where a missing price must be told apart
    // from zero.
    val discountPrice: Float
        get() = _discountPrice ?: 0f

    val normalPrice: Float
        get() = _normalPrice ?: 0f

    val normalPriceNullable: Float?
        get() = _normalPrice

    // Quantity times per-unit weight as a Double, with either value treated as 0 when missing,
    // e.g. quantity 3 and weight 0.25f give 0.75.
    val totalWeight: Double
        get() = (quantity ?: 0) * (weightForOneUnit?.toDouble() ?: 0.0)

    // A null authors array is replaced by a single author built from the flat author fields, with
    // id 0 and empty foreign-agent text. An empty array stays empty and gets no fallback.
    val authorsList: List<ProductAuthor>
        get() = _authors ?: listOf(
            ProductAuthor(
                _author,
                0,
                _authorLatin,
                ""
            )
        )
    // Returns the first non-empty foreign-agent text among the authors, or an empty string when
    // none has one.
    val hasForeignAgentText: String
        get() = authorsList.firstOrNull { (it.foreignAgentText.orEmpty()).isNotEmpty() }?.foreignAgentText.orEmpty()

    // Authors without a full name are skipped, so a fallback author built from a null author field
    // yields an empty string.
    val authorsListString: String
        get() = authorsList.mapNotNull { it.fullname }.joinToString((", "))

    // True when either stock figure is positive; the status field is not consulted here.
    val canBeBought get()= count > 0 || availableCount > 0

    // Takes everything in previews from the first dot onward, e.g. "sample.epub" gives ".epub" and
    // "a.b.pdf" gives ".b.pdf". A null preview, one without a dot, or a blank remainder falls back
    // to DEFAULT_EXTENSION.
    val extension: String
        get() {
            val afterDotPreviewString = previews?.let { preview ->
                val dotIndex = preview.indexOf(".")
                if (dotIndex >= 0) preview.substring(dotIndex) else null
            }
            return if (afterDotPreviewString.isNullOrBlank()) {
                DEFAULT_EXTENSION
            } else {
                afterDotPreviewString
            }
        }

    // Analytics context is set after parsing. These body properties are not in the constructor, so
    // they take no part in equals and are not written to the parcel; after a parcel round trip
    // they come back as null or -1.
    var indexPosition: Int? = null
    var itemListName: String? = null
    var itemListId: String? = null
    var productShelf: String? = null
    var productShelfNumberPosition: Int = -1
    var articleName: String? = null
    // Exact, case-sensitive comparison with BOOK_GOOD_TYPE; a null type is never a book.
    val isBook: Boolean
        get() = _type == BOOK_GOOD_TYPE

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable scalar, list or nested object is written as an int flag: 0 for null, or 1
    // followed by the value. Lists also write their size first, so createFromParcel knows how many
    // elements to read. Any change here must be mirrored field by field in createFromParcel, or
    // every later read is shifted.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_id)
        }
        dest.writeString(_title)
        dest.writeString(_name)
        dest.writeString(_author)
        dest.writeString(_authorLatin)
        if (_authors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_authors.size)
            _authors.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(description)
        dest.writeString(_image)
        dest.writeString(_img)
        if (_normalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(_normalPrice)
        }
        if (_discountPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(_discountPrice)
        }
        // The status is stored by enum name and restored with valueOf, so renaming a constant
        // breaks reading parcels that hold the old name.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        if (_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_count)
        }
        if (_availability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_availability)
        }
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tag.size)
            tag.forEach { it.writeToParcel(dest, flags) }
        }
        if (weightForOneUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(weightForOneUnit)
        }
        if (collFlags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            collFlags.writeToParcel(dest, flags)
        }
        // quantity is a var, so Kotlin cannot smart-cast it after the null check; that is why the
        // non-null assertion is needed.
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity!!)
        }
        // The Boolean is stored as a second int after the presence flag, which keeps three states:
        // absent, true and false.
        if (inBookmarks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (inBookmarks) 1 else 0)
        }
        if (bonusPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bonusPrice)
        }
        if (_availableCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_availableCount)
        }
        dest.writeString(quote)
        // String lists use Parcel's own list encoding, which records null itself, so no presence
        // flag is written; createStringArrayList reads them back.
        dest.writeStringList(photos)
        dest.writeString(previews)
        dest.writeString(url)
        dest.writeString(promoName)
        if (bonuses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bonuses)
        }
        dest.writeString(annotation)
        if (properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(properties.size)
            properties.forEach { it.writeToParcel(dest, flags) }
        }
        if (compilations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(compilations.size)
            compilations.forEach { it.writeToParcel(dest, flags) }
        }
        if (reserve == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reserve.writeToParcel(dest, flags)
        }
        if (recommendDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommendDelivery.size)
            recommendDelivery.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(text)
        dest.writeString(publisher)
        dest.writeStringList(categoryPath)
        dest.writeString(_startSale)
        dest.writeString(_startSaleDesc)
        // saleGood is non-nullable, so it is a single int with no presence flag.
        dest.writeInt(if (saleGood) 1 else 0)
        if (seriesId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seriesId)
        }
        dest.writeString(_type)
        if (compilationsGroupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(compilationsGroupId)
        }
        dest.writeString(compilationsGroupName)
        if (discountPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountPercent)
        }
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rating.writeToParcel(dest, flags)
        }
        if (cycleId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cycleId)
        }
    }

    // Replaces all five analytics fields at once. An omitted argument resets its field to null or
    // -1 rather than keeping the earlier value, and indexPosition is not touched.
    fun setAnalyticListFields(
        itemListName: String,
        itemListId: String? = null,
        productShelf: String? = null,
        productShelfNumberPosition: Int = -1,
        articleName: String? = null
    ) {
        this.itemListName = itemListName
        this.itemListId = itemListId
        this.productShelf = productShelf
        this.productShelfNumberPosition = productShelfNumberPosition
        this.articleName = articleName
    }

    // Maps the server status one to one onto a buy button state, except WILL_WAITING, which the
    // caller's subscription flag can turn into IS_WAITING. A null status, or any status not
    // listed, falls through to BUY.
    fun getProductState(isInSubscriptions: Boolean?): BuyButtonState {
        return when (this.status) {
            ProductStatus.PRE_ORDER -> BuyButtonState.PREORDER
            ProductStatus.BUY -> BuyButtonState.BUY
            ProductStatus.IN_CART -> BuyButtonState.ADDED_TO_CART
            ProductStatus.IS_WAITING -> BuyButtonState.IS_WAITING
            ProductStatus.WILL_WAITING -> {
                // Only an explicit true counts; false and null both keep WILL_WAITING.
                if (isInSubscriptions == true) {
                    BuyButtonState.IS_WAITING
                } else {
                    BuyButtonState.WILL_WAITING
                }
            }
            ProductStatus.WHERE_TO_BUY -> BuyButtonState.WHERE_TO_BUY
            ProductStatus.UNAVAILABLE -> BuyButtonState.UNAVAILABLE
            ProductStatus.SOON -> BuyButtonState.SOON
            else -> BuyButtonState.BUY
        }
    }

    // An explicit caller value overrides the parsed inBookmarks flag, e.g. false beats a stored
    // true. Only a null argument falls back to the field, and if both are null the product shows
    // as not bookmarked.
    fun getProductBookmarksState(isInBookmarks: Boolean?): BookmarkState {
        return if ((isInBookmarks ?: this.inBookmarks) == true) {
            BookmarkState.IN_BOOKMARKS
        } else {
            BookmarkState.NOT_IN_BOOKMARKS
        }
    }

    // The discount price is converted to an Int with toIntOrZero before the comparison, so the
    // check works on whole units.
    fun isDiscount(): Boolean = _discountPrice.toIntOrZero() > 0

    // The bookmark flag drives the bookmark state and the subscription flag drives the button
    // state. Either may be null, which falls back as described in the two helpers.
    fun toStateful(isInBookmarks: Boolean?, isInSubscription: Boolean?): ProductStateful =
        ProductStateful(
            this,
            getProductState(isInSubscription),
            getProductBookmarksState(isInBookmarks)
        )

    // Returns the discount price when it converts to a positive Int, otherwise the normal price
    // truncated by toInt. For example, no discount and a normal price of 650.7f give 650, and a
    // missing normal price gives 0.
    fun getPriorityPrice() = if (_discountPrice.toIntOrZero() > 0) _discountPrice.toIntOrZero()
        else this.normalPrice.toInt()

    // Only BUY counts; PRE_ORDER is reported separately by isInPreOrder.
    fun isBuyable() = status == ProductStatus.BUY


    fun isInPreOrder() = status == ProductStatus.PRE_ORDER

    fun isWhereToBuy() = status == ProductStatus.WHERE_TO_BUY

    fun isNotInStock() = status == ProductStatus.UNAVAILABLE

    // Broader than isNotInStock, because the two waiting statuses also count as out of stock for
    // the cart.
    fun isNotInStockForCart() = status == ProductStatus.UNAVAILABLE || status == ProductStatus.WILL_WAITING || status == ProductStatus.IS_WAITING

    /* Compact count, e.g. "1.5 K" for 1500 */
    fun getReviewsCountShort() =
        if ((rating?.reviews).orZero() < 1_000) (rating?.reviews).orZero().toString()
        else {
            // The exponent counts groups of thousands, as log base 1000 of the count. For example,
            // 2,500,000 gives about 2.13, so the exponent is 2 and the suffix is M, at index 1 of
            // the suffix string.
            val exp = (ln((rating?.reviews).orZero().toDouble()) / ln(1_000.00)).toIntOrZero()
            // String.format uses the default locale, which may print a comma as the decimal
            // separator, so any comma is replaced with a dot; 2,500,000 ends up as "2.5 M".
            String.format(
                "%.1f %c",
                (rating?.reviews).orZero() / 1_000.00.pow(exp),
                ("KMGTPE")[exp - 1]
            ).replace(",", ".")
        }

    // Same compaction as getReviewsCountShort, applied to votes: 999 stays "999", while 12,000
    // gives an exponent of 1 and becomes "12.0 K".
    fun getVotesCountShort() =
        if ((rating?.votes).orZero() < 1_000) (rating?.votes).orZero().toString()
        else {
            val exp = (ln((rating?.votes).orZero().toDouble()) / ln(1_000.00)).toIntOrZero()
            String.format(
                "%.1f %c",
                (rating?.votes).orZero() / 1_000.00.pow(exp),
                ("KMGTPE")[exp - 1]
            ).replace(",", ".")
        }

    // The rating count arrives as a string and is parsed here, e.g. "4.5" gives 4.5f. A null
    // rating, a null count or unparsable text gives 0f.
    fun getRatingCount() = (rating?.count ?: "").toFloatOrNull() ?: 0f

    // Item identity uses only the id getter, while content comparison below uses the full
    // data-class equals.
    override fun areItemsTheSame(other: Product): Boolean = id == other.id

    // Data-class equality ignores the analytics fields in the body, but a change in any parsed
    // field, including quantity, counts as a content change.
    override fun areContentsTheSame(other: Product): Boolean = this == other

    // Each JSON key that is missing defaults to false.
    @JsonClass(generateAdapter = true)
    data class CollFlags(
        @Json(name = "bestseller") val bestseller: Boolean = false,
        @Json(name = "exclusive") val exclusive: Boolean = false,
        @Json(name = "new") val new: Boolean = false,
        @Json(name = "recommended") val recommended: Boolean = false,
        @Json(name = "sale_soon") val saleSoon: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each flag is one int, 1 or 0, in declaration order; the private parcel constructor reads
         * them back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (bestseller) 1 else 0)
            dest.writeInt(if (exclusive) 1 else 0)
            dest.writeInt(if (new) 1 else 0)
            dest.writeInt(if (recommended) 1 else 0)
            dest.writeInt(if (saleSoon) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<CollFlags> {
            override fun createFromParcel(parcel: Parcel): CollFlags {
                return CollFlags(parcel)
            }

            override fun newArray(size: Int): Array<CollFlags?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Kotlin evaluates arguments left to right, so the five reads consume the ints in the
         * order writeToParcel wrote them.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        ) {
        }
    }

    @JsonClass(generateAdapter = true)
    data class ProductAuthor(
        @Json(name = "fullname") val fullname: String?,
        @Json(name = "id") val id: Int?,
        @Json(name = "author_latin") val authorLatin: String?,
        @Json(name = "foreign_agent_text") val foreignAgentText: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Strings are written directly because Parcel encodes null strings itself; only the Int id
         * needs a presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fullname)
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id)
            }
            dest.writeString(authorLatin)
            dest.writeString(foreignAgentText)
        }

        companion object CREATOR : Parcelable.Creator<ProductAuthor> {
            override fun createFromParcel(parcel: Parcel): ProductAuthor {
                // The id is read only when the preceding flag is non-zero, which matches what the
                // writer emitted; arguments are evaluated in order, so the strings around it stay
                // aligned.
                return ProductAuthor(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductAuthor?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class ProductRating(
        @Json(name = "count") val count: String?,
        @Json(name = "votes") val votes: Int?,
        @Json(name = "reviews") val reviews: Int?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * count is a string and is written directly; votes and reviews each get a presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(count)
            if (votes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(votes)
            }
            if (reviews == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(reviews)
            }
        }

        companion object CREATOR : Parcelable.Creator<ProductRating> {
            override fun createFromParcel(parcel: Parcel): ProductRating {
                return ProductRating(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ProductRating?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The companion is both the Parcelable creator and the holder of the constants used by
    // extension and isBook.
    companion object CREATOR : Parcelable.Creator<Product> {

        private const val DEFAULT_EXTENSION = ".pdf"
        private const val BOOK_GOOD_TYPE = "book"

        /**
         * Reads fields strictly in writeToParcel's order. Each conditional reads its flag first
         * and consumes the value only when the flag is non-zero. Lists are rebuilt as ArrayLists
         * by reading the size, then that many elements through each element type's creator.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<ProductAuthor>().apply {
                    repeat(parcel.readInt()) {
                        add(ProductAuthor.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else {
                    // The non-null assertion relies on writeToParcel always writing a name after a
                    // 1 flag.
                    ProductStatus.valueOf(parcel.readString()!!)
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else arrayListOf<ProductTag>().apply {
                    // Tags are read through kotlinx.parcelize's parcelableCreator rather than a
                    // CREATOR reference, but they still consume bytes in the order
                    // ProductTag.writeToParcel produced them.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<ProductTag>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else CollFlags.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),//quantity
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,//inBookmarks
                if (parcel.readInt() == 0) null else parcel.readInt(),//bonusPrice
                if (parcel.readInt() == 0) null else parcel.readInt(),//availableCount
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<ProductProperty>().apply {
                    repeat(parcel.readInt()) {
                        add(ProductProperty.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<ProductCompilation>().apply {
                    repeat(parcel.readInt()) {
                        add(ProductCompilation.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ProductReserveInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else arrayListOf<ProductRecommendDelivery>().apply {
                    repeat(parcel.readInt()) {
                        add(ProductRecommendDelivery.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductRating.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
