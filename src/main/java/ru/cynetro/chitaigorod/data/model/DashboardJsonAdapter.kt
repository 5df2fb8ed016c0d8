/*
 * Reads and writes a Dashboard as one JSON object with sixteen keys. Each wire key maps to a
 * property whose name may differ: "nova" feeds newReleases, "popular" feeds trending,
 * "skorovprodage" feeds comingSoon and "circle_buttons" feeds shortcuts. The constructor takes one
 * child adapter per value type from the given Moshi, and both directions hand each key to one of
 * them. fromJson collects values into locals, builds a Dashboard from fifteen of them and then
 * sets isNotificationSuccess separately. toJson writes every key in one fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DashboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dashboard>() {
    /**
     * Each key's position here is the index that selectName returns, and the when branches 0 to 15
     * in fromJson depend on it. Inserting a key before "banner" would send banner JSON into the
     * wrong adapter. Names not listed here yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("my_orders",
        "stocks",
        "nova",
        "books_series",
        "articles",
        "compilations",
        "popular",
        "promo_products",
        "stocks_promo",
        "recomend",
        "skorovprodage",
        "recommend_for_user",
        "circle_buttons",
        "exclusive",
        "banner",
        "isNotificationSuccess")

    private val nullableListOfOrderAdapter: JsonAdapter<List<Order>?> =
            moshi.adapter<List<Order>>(Types.newParameterizedType(List::class.java, Order::class.java),
                    emptySet(), "myOrders")

    private val nullableListOfStockAdapter: JsonAdapter<List<Stock>?> =
            moshi.adapter<List<Stock>>(Types.newParameterizedType(List::class.java, Stock::class.java),
                    emptySet(), "stocks")

    /**
     * Shared by six keys: nova, popular, stocks_promo, skorovprodage, recommend_for_user and
     * exclusive. They all decode to List<Product>.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
            moshi.adapter<List<Product>>(Types.newParameterizedType(List::class.java, Product::class.java),
                    emptySet(), "newReleases")

    private val nullableListOfBookSeriesAdapter: JsonAdapter<List<BookSeries>?> =
            moshi.adapter<List<BookSeries>>(Types.newParameterizedType(List::class.java, BookSeries::class.java),
                    emptySet(), "booksSeries")

    private val nullableListOfArticleAdapter: JsonAdapter<List<Article>?> =
            moshi.adapter<List<Article>>(Types.newParameterizedType(List::class.java, Article::class.java),
                    emptySet(), "articles")

    private val nullableListOfCompilationAdapter: JsonAdapter<List<Compilation>?> =
            moshi.adapter<List<Compilation>>(Types.newParameterizedType(List::class.java, Compilation::class.java),
                    emptySet(), "compilations")

    /**
     * Used for both "promo_products" and "recomend", so both sections have the same
     * name-plus-items shape.
     */
    private val nullableDashboardNamedCollectionAdapter: JsonAdapter<DashboardNamedCollection?> =
            moshi.adapter(DashboardNamedCollection::class.java, emptySet(), "promoProducts")

    private val nullableListOfShortcutAdapter: JsonAdapter<List<Shortcut>?> =
            moshi.adapter<List<Shortcut>>(Types.newParameterizedType(List::class.java, Shortcut::class.java),
                    emptySet(), "shortcuts")

    private val nullableDashboardBannerAdapter: JsonAdapter<DashboardBanner?> =
            moshi.adapter(DashboardBanner::class.java, emptySet(), "banner")

    /**
     * This is the only adapter whose result is typed non-nullable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isNotificationSuccess")

    override fun toString(): String = "GeneratedJsonAdapter(Dashboard)"

    /**
     * beginObject and endObject wrap the loop. The reader must therefore sit at the start of an
     * object, and it is left just past that object's closing brace.
     */
    override fun fromJson(reader: JsonReader): Dashboard {
        // Every local starts as null, so a key missing from the JSON reaches Dashboard as null. If
        // a key appears twice, the later value overwrites the earlier one.
        var myOrders: List<Order>? = null
        var stocks: List<Stock>? = null
        var newReleases: List<Product>? = null
        var booksSeries: List<BookSeries>? = null
        var articles: List<Article>? = null
        var compilations: List<Compilation>? = null
        var trending: List<Product>? = null
        var promoProducts: DashboardNamedCollection? = null
        var stocksPromo: List<Product>? = null
        var recommended: DashboardNamedCollection? = null
        var comingSoon: List<Product>? = null
        var recommendForUser: List<Product>? = null
        var shortcuts: List<Shortcut>? = null
        var exclusive: List<Product>? = null
        var banner: DashboardBanner? = null
        var isNotificationSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> myOrders = nullableListOfOrderAdapter.fromJson(reader)
                1 -> stocks = nullableListOfStockAdapter.fromJson(reader)
                2 -> newReleases = nullableListOfProductAdapter.fromJson(reader)
                3 -> booksSeries = nullableListOfBookSeriesAdapter.fromJson(reader)
                4 -> articles = nullableListOfArticleAdapter.fromJson(reader)
                5 -> compilations = nullableListOfCompilationAdapter.fromJson(reader)
                6 -> trending = nullableListOfProductAdapter.fromJson(reader)
                7 -> promoProducts = nullableDashboardNamedCollectionAdapter.fromJson(reader)
                8 -> stocksPromo = nullableListOfProductAdapter.fromJson(reader)
                9 -> recommended = nullableDashboardNamedCollectionAdapter.fromJson(reader)
                10 -> comingSoon = nullableListOfProductAdapter.fromJson(reader)
                11 -> recommendForUser = nullableListOfProductAdapter.fromJson(reader)
                12 -> shortcuts = nullableListOfShortcutAdapter.fromJson(reader)
                13 -> exclusive = nullableListOfProductAdapter.fromJson(reader)
                14 -> banner = nullableDashboardBannerAdapter.fromJson(reader)
                // Unlike the other keys, a null result here stops parsing with unexpectedNull.
                // That error carries the property name, the JSON key and the reader.
                15 -> isNotificationSuccess = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNotificationSuccess",
                                "isNotificationSuccess", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and the value of an unknown entry lets the next
                    // hasNext see the following key. For example, an extra "debug": {…} is dropped
                    // whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Dashboard constructor takes no isNotificationSuccess argument, so that property is
        // assigned on the new instance afterwards.
        return Dashboard(
                myOrders,
                stocks,
                newReleases,
                booksSeries,
                articles,
                compilations,
                trending,
                promoProducts,
                stocksPromo,
                recommended,
                comingSoon,
                recommendForUser,
                shortcuts,
                exclusive,
                banner
        ).apply {
            // If the key was absent, the local is still null and the property keeps the value
            // Dashboard gives it by default. If the key was present, the parsed Boolean replaces
            // that value.
            this.isNotificationSuccess = isNotificationSuccess ?: this.isNotificationSuccess
        }
    }

    /**
     * Writes all sixteen keys in the same order as options, each through the adapter used for
     * reading it. The wire names, including "recomend" and "skorovprodage", come back out exactly
     * as spelled.
     */
    override fun toJson(writer: JsonWriter, value_: Dashboard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("my_orders")
        nullableListOfOrderAdapter.toJson(writer, value_.myOrders)
        writer.name("stocks")
        nullableListOfStockAdapter.toJson(writer, value_.stocks)
        writer.name("nova")
        nullableListOfProductAdapter.toJson(writer, value_.newReleases)
        writer.name("books_series")
        nullableListOfBookSeriesAdapter.toJson(writer, value_.booksSeries)
        writer.name("articles")
        nullableListOfArticleAdapter.toJson(writer, value_.articles)
        writer.name("compilations")
        nullableListOfCompilationAdapter.toJson(writer, value_.compilations)
        writer.name("popular")
        nullableListOfProductAdapter.toJson(writer, value_.trending)
        writer.name("promo_products")
        nullableDashboardNamedCollectionAdapter.toJson(writer, value_.promoProducts)
        writer.name("stocks_promo")
        nullableListOfProductAdapter.toJson(writer, value_.stocksPromo)
        writer.name("recomend")
        nullableDashboardNamedCollectionAdapter.toJson(writer, value_.recommended)
        writer.name("skorovprodage")
        nullableListOfProductAdapter.toJson(writer, value_.comingSoon)
        writer.name("recommend_for_user")
        nullableListOfProductAdapter.toJson(writer, value_.recommendForUser)
        writer.name("circle_buttons")
        nullableListOfShortcutAdapter.toJson(writer, value_.shortcuts)
        writer.name("exclusive")
        nullableListOfProductAdapter.toJson(writer, value_.exclusive)
        writer.name("banner")
        nullableDashboardBannerAdapter.toJson(writer, value_.banner)
        writer.name("isNotificationSuccess")
        booleanAdapter.toJson(writer, value_.isNotificationSuccess)
        writer.endObject()
    }
}
