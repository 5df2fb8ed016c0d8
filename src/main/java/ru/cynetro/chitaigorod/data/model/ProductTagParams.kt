/*
 * Holds a tag's nested params, an id and a type_fa string, both nullable, readable from JSON and
 * parcelable.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class ProductTagParams(
	@Json(name = "id")
	val id: String?,

	@Json(name = "type_fa")
	val typeFa: String?
): Parcelable
