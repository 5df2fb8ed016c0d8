package app.extensions

fun String.Companion.empty(): String = ""

/**
 * Null or blank text gives null, so callers can fall back with ?:.
 */
fun String?.clean(): String? = if (isNullOrBlank()) null else this
