/*
 * Holds one catalog filter read from JSON: title, type, varname, an opened flag and a required
 * choices block. Two filters count as the same item when their varname values match, and as equal
 * in content only when every field matches.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Similarable

@JsonClass(generateAdapter = true)
data class CatalogDataFilter(
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "varname") val varname: String?,
    @Json(name = "opened") val opened: Boolean?,
    @Json(name = "choices") val choices: CatalogDataFilterChoices
                            ): Similarable<CatalogDataFilter> {
    override fun areContentsTheSame(other: CatalogDataFilter) = this == other

    /**
     * Two filters that both have a null varname also count as the same item.
     */
    override fun areItemsTheSame(other: CatalogDataFilter) = this.varname == other.varname
}
