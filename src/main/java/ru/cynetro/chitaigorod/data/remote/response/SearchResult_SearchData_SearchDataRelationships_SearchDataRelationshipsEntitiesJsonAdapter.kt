/*
 * Converts one entity group of the search relationships, a data list of id entries plus a meta
 * block, between JSON and SearchDataRelationshipsEntities. fromJson records in a bitmask whether
 * data was present. If it was, fromJson calls the constructor directly. Otherwise it looks up and
 * caches a reflective constructor that takes the mask and fills in the class's default for data.
 * meta is required on both paths, and toJson writes data then meta.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities.Meta
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities.SearchRelationshipsData

public class
    SearchResult_SearchData_SearchDataRelationships_SearchDataRelationshipsEntitiesJsonAdapter(moshi: Moshi) : JsonAdapter<SearchDataRelationshipsEntities>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  // The list adapter is nullable, so a JSON null for data is stored as null, which differs from
  // the key being absent, where the class default applies.
  private val nullableListOfSearchRelationshipsDataAdapter: JsonAdapter<List<SearchRelationshipsData>?>
      = moshi.adapter<List<SearchRelationshipsData>?>(Types.newParameterizedType(List::class.java,
      SearchRelationshipsData::class.java), emptySet(), "data")

  private val metaAdapter: JsonAdapter<Meta> =
      moshi.adapter<Meta>(Meta::class.java, emptySet(), "meta")

  // Cached synthetic constructor that applies default values for absent properties.
  @Volatile
  private var constructorRef: Constructor<SearchDataRelationshipsEntities>? = null

  public override fun toString(): String = buildString(101) {
      append("GeneratedJsonAdapter(").append("SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities").append(')')
  }

  public override fun fromJson(reader: JsonReader): SearchDataRelationshipsEntities {
    var data: List<SearchRelationshipsData>? = null
    var meta: Meta? = null
    // Bit 0 of _flag_0 stands for data; it starts set (-1, all bits on) and is cleared when the
    // key is read, so a bit still set means use the default.
    var _flag_0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableListOfSearchRelationshipsDataAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, which is -2 as an Int, the value the
          // direct-constructor branch below tests for.
          _flag_0 = _flag_0 and 0xfffffffeL.toInt()
        }
        1 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"data":[],"meta":{…}} leaves the mask at -2 and takes this branch; {"meta":{…}}
    // keeps it at -1 and goes to the reflective constructor.
    return if (_flag_0 == 0xfffffffeL.toInt()) {
      SearchDataRelationshipsEntities(
          data = data,
          meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
      )
    } else {
      // Two threads may both perform the lookup; either result works, and the volatile field makes
      // the stored one visible to other threads.
      val localConstructor: Constructor<SearchDataRelationshipsEntities> = this.constructorRef ?:
          SearchDataRelationshipsEntities::class.java.getDeclaredConstructor(List::class.java,
          Meta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // defaults to apply; meta is checked before the instance is created.
      localConstructor.newInstance(
          data,
          meta ?: throw Util.missingProperty("meta", "meta", reader),
          _flag_0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: SearchDataRelationshipsEntities?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfSearchRelationshipsDataAdapter.toJson(writer, value_.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
