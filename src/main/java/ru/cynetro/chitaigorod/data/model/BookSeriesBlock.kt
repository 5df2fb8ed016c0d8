/*
 * Declares an empty sealed base type with no state or behavior.
 */
package ru.cynetro.chitaigorod.data.model

sealed class BookSeriesBlock
