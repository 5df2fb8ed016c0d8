package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Данные о вариантах сортировки результатов поискового запроса
 * @property name Название способа сортировки
 * @property sort Имя передаваемого параметра
 * @property order Порядок сортировки
 */
@JsonClass(generateAdapter = true)
public data class SearchSortType(
  @Json(name = "name")
  public val name: String,
  @Json(name = "sort")
  public val sort: String,
  @Json(name = "order")
  public val order: String,
) {
  /**
   * Order is dropped, and only name and sort carry over.
   */
  public fun toLibraSortType(): LibraSortType = LibraSortType(
      name = name,
      sort = sort
  )

  public companion object {
    // As a data class value, equality with EMPTY compares all three strings.
    public val EMPTY: SearchSortType = SearchSortType(name = "", sort = "", order = "")
  }
}
