package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Сортировка
 * @param sortField - выбранный метод сортировки
 * @param sortArray - группы сортировок
 */
@JsonClass(generateAdapter = true)
data class SortItem(@Json(name = "sort_field") val sortField: String?,
                    @Json(name = "sort_array") val sortArray: Map<String, Map<String, String>>?) {

    companion object {
        /**
         * Shared instance with no selected sort field and no sort groups.
         */
        val EMPTY = SortItem(null ,null)
    }
}
