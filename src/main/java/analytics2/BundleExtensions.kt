/*
 * Helpers that put values into a Bundle only when they are present, plus shelf tagging that adds a
 * shelf id when the shelf name is recognised.
 */
package analytics2

import android.os.Bundle

fun Bundle.putShelves(productShelf: String?, personalRecommendShelfNames: Set<String>) {
    putShelfInfo(productShelf, personalRecommendShelfNames)
}

fun Bundle.putBooleanIfPresent(name: String, param: Boolean?) {
    if (param != null) putBoolean(name, param)
}

fun Bundle.putDoubleIfPresent(name: String, param: Double?) {
    if (param != null) putDouble(name, param)
}

fun Bundle.putIntIfPresent(name: String, param: Int?) {
    if (param != null) putInt(name, param)
}

private fun Bundle.putShelfInfo(productShelf: String?, personalRecommendShelfNames: Set<String>) {
    putStringIfPresent("product_shelf", productShelf)
    productShelf?.let { shelf ->
        val idShelf = resolveShelfId(shelf, personalRecommendShelfNames)
        // An unrecognised shelf still gets product_shelf but no id_shelf.
        if (idShelf != null) putStringIfPresent("id_shelf", idShelf)
    }
}




/**
 * Empty strings are skipped as well as null.
 */
fun Bundle.putStringIfPresent(name: String, param: String?) {
    if (!param.isNullOrEmpty()) putString(name, param)
}
/**
 * Personal recommendation names are checked first, so a name in that set maps to mp_recommend even
 * if it equals the fixed title.
 */
private fun resolveShelfId(shelf: String, personalRecommendShelfNames: Set<String>): String? {
    return when {
        personalRecommendShelfNames.contains(shelf) -> "mp_recommend"
        shelf == "Похожие товары" -> "mp_simillar"
        else -> null
    }
}
