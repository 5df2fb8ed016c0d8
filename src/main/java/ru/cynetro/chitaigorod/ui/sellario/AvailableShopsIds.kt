package ru.cynetro.chitaigorod.ui.sellario

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The shops the map may show; an empty list shows every shop.
 */
@Parcelize
data class AvailableShopsIds(val ids: List<Int>) : Parcelable
