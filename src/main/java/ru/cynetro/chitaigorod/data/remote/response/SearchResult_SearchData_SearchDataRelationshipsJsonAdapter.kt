/*
 * Converts the relationships object of a search response between JSON and SearchDataRelationships.
 * The five entity groups share one nullable adapter, and the tabs block has its own adapter.
 * fromJson makes one pass over the keys, matching each against the options table by index, and
 * builds the value only after endObject, so key order in the input does not matter. Only tabs is
 * required when reading. toJson writes all six names in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.TabRelationships

public class SearchResult_SearchData_SearchDataRelationshipsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResult.SearchData.SearchDataRelationships>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering these
   * strings means renumbering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "authors",
      "bookCycles", "publishers", "publisherSeries", "tabs")

  /**
   * One adapter serves products, authors, bookCycles, publishers and publisherSeries, since all
   * five have the same nullable type; the last argument only names a property in error messages.
   */
  private val nullableSearchDataRelationshipsEntitiesAdapter:
      JsonAdapter<SearchDataRelationshipsEntities?> =
      moshi.adapter<SearchDataRelationshipsEntities?>(SearchDataRelationshipsEntities::class.java,
      emptySet(), "_products")

  private val tabRelationshipsAdapter: JsonAdapter<TabRelationships> =
      moshi.adapter<TabRelationships>(TabRelationships::class.java, emptySet(), "tabs")

  public override fun toString(): String =
      buildString(69) {
          append("GeneratedJsonAdapter(").append("SearchResult.SearchData.SearchDataRelationships").append(')')
      }

  public override fun fromJson(reader: JsonReader):
      SearchResult.SearchData.SearchDataRelationships {
    reader.beginObject()
    var _products: SearchDataRelationshipsEntities? = null
    var authors: SearchDataRelationshipsEntities? = null
    var bookCycles: SearchDataRelationshipsEntities? = null
    var publishers: SearchDataRelationshipsEntities? = null
    var publisherSeries: SearchDataRelationshipsEntities? = null
    // tabs stays null until its key is read, which is how a missing tabs key is detected after the
    // loop.
    var tabs: TabRelationships? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _products = nullableSearchDataRelationshipsEntitiesAdapter.fromJson(reader)
        1 -> authors = nullableSearchDataRelationshipsEntitiesAdapter.fromJson(reader)
        2 -> bookCycles = nullableSearchDataRelationshipsEntitiesAdapter.fromJson(reader)
        3 -> publishers = nullableSearchDataRelationshipsEntitiesAdapter.fromJson(reader)
        4 -> publisherSeries = nullableSearchDataRelationshipsEntitiesAdapter.fromJson(reader)
        // An explicit JSON null for tabs fails here with unexpectedNull, while the five groups
        // above accept null.
        5 -> tabs = tabRelationshipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabs",
            "tabs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"products":null} alone throws missingProperty for tabs, while {"tabs":{"data":[]}}
    // yields a value with all five groups null.
    return SearchResult.SearchData.SearchDataRelationships(
        _products = _products,
        _authors = authors,
        _bookCycles = bookCycles,
        _publishers = publishers,
        _publisherSeries = publisherSeries,
        tabs = tabs ?: throw Util.missingProperty("tabs", "tabs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SearchResult.SearchData.SearchDataRelationships?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null group appears as null or is dropped from the output depends on the writer's
    // serializeNulls setting.
    writer.name("products")
    nullableSearchDataRelationshipsEntitiesAdapter.toJson(writer, value_._products)
    writer.name("authors")
    nullableSearchDataRelationshipsEntitiesAdapter.toJson(writer, value_._authors)
    writer.name("bookCycles")
    nullableSearchDataRelationshipsEntitiesAdapter.toJson(writer, value_._bookCycles)
    writer.name("publishers")
    nullableSearchDataRelationshipsEntitiesAdapter.toJson(writer, value_._publishers)
    writer.name("publisherSeries")
    nullableSearchDataRelationshipsEntitiesAdapter.toJson(writer, value_._publisherSeries)
    writer.name("tabs")
    tabRelationshipsAdapter.toJson(writer, value_.tabs)
    writer.endObject()
  }
}
