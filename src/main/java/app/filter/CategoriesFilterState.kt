/*
 * Declares the read-only values a filter screen exposes: facet filters, load error, city, range
 * and slider bounds keyed by string, selection count and whether applying is allowed.
 */
package app.filter

import androidx.compose.ui.text.input.TextFieldValue
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import kotlin.Pair

interface CategoriesFilterState {
    val filters: List<GetFacetResult.GetFacetDataItem>
    val error: Throwable?
    val city: City?
    val rangeFilters: Map<String, Pair<TextFieldValue?, TextFieldValue?>>
    val sliderFilters: Map<String, Pair<Float?, Float?>>
    val selectedCount: Int?
    val isApplyEnabled: Boolean
}
