/*
 * Holds one product tag read from JSON: a title, a deep link and nested params, all nullable, and
 * passable between Android components as a Parcelable.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ProductTag(
	@Json(name = "title")
	val title: String?,

	@Json(name = "deep_link")
	val deepLink: String?,

	@Json(name = "params")
	val params: ProductTagParams?
): Parcelable {
    companion object {
        const val COLLECTION = "collections"
        const val COLLECTION_FA = "collection/fa"
    }
}
