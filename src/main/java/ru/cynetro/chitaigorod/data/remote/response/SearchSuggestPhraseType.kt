/*
 * Lists the kinds of search suggestion; @Json binds each constant to the string Moshi reads and
 * writes, and type repeats that string.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

public enum class SearchSuggestPhraseType(
  public val type: String,
) {
  @Json(name = "searchPhraseSuggest")
  SUGGEST("searchPhraseSuggest"),
  @Json(name = "product")
  PRODUCT("product"),
  @Json(name = "searchFoundAuthor")
  AUTHOR("searchFoundAuthor"),
  @Json(name = "searchFoundBookCycle")
  BOOKCYCLE("searchFoundBookCycle"),
  @Json(name = "searchFoundPublisherSeries")
  PUBLISHER_SERIES("searchFoundPublisherSeries"),
  @Json(name = "searchFoundPublisher")
  PUBLISHER("searchFoundPublisher"),
  @Json(name = "searchFoundCategory")
  CATEGORY("searchFoundCategory"),
  UNKNOWN("unknown"),
  ;
}
