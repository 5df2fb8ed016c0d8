/*
 * Shared default error values; the two lateinit strings must be assigned before they are read.
 */
@file:JvmName("ParsedErrorKt")

package ru.cynetro.chitaigorod.data.remote.error

const val DEFAULT_ERROR_CODE = "0"
lateinit var DEFAULT_ERROR_MESSAGE: String
lateinit var DEFAULT_ERROR_HASH: String
