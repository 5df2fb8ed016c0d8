/*
 * Declares a type with no properties, which the annotation gives a generated Moshi adapter.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Empty
