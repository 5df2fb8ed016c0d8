/*
 * Maps three HTTP statuses to string codes; errorFromWarning is false for each.
 */
package ru.cynetro.chitaigorod.data.remote.error

enum class HttpCode(
    val code: String,
    val errorFromWarning: Boolean = false
) {
    SUCCESS(code = "200"),
    FORBIDDEN(code = "403"),
    NOTFOUND(code = "404")
}
