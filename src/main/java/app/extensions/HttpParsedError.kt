package app.extensions

/**
 * hashCode is a String property, distinct from the hashCode() function.
 */
data class HttpParsedError(
  @I8.c_2("code") val hashCode: String?,
  @I8.c_2("status") val statusCode: String?,
  @I8.c_2("title") val title: String?,
  @I8.c_2("detail") val descr: String?
)
