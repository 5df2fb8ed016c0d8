/*
 * Parcelable pair of an optional catalog path list and a position within it, defaulting to null
 * and 0.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.remote.response.CatalogPathData

@Parcelize
data class CatalogSectionUrlArguments(var sectionList: List<CatalogPathData>? = null, var sectionIndex: Int = 0): Parcelable
