package app.extensions

/**
 * Reads a cookie header ("name=value; name2=value2") and tidies analytics texts.
 */
object CookieParser {

    /** Cookie names to values; pairs without "=" are skipped, a repeated name keeps its last value. */
    fun parse(cookies: String): Map<String, String> =
        cookies.split(";")
            .mapNotNull { pair ->
                val separator = pair.indexOf('=')
                if (separator <= 0) null else pair.substring(0, separator).trim() to pair.substring(separator + 1).trim()
            }
            .toMap()

    /** An empty text gives null, so callers can fall back with ?:. */
    fun nullIfEmpty(value: String?): String? = if (value.isNullOrEmpty()) null else value
}
