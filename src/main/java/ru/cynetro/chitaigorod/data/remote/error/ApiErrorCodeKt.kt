/*
 * Lookup helpers over ApiErrorCode. getEnumEntityByCode returns the first constant whose code
 * equals the string, or null.
 */
@file:JvmName("ApiErrorCodeKt")

package ru.cynetro.chitaigorod.data.remote.error

fun allApiErrorCodes(): Array<ApiErrorCode> {
    return ApiErrorCode.values()
}

fun getEnumEntityByCode(code: String): ApiErrorCode? {
    return allApiErrorCodes().find { it.code == code }
}
