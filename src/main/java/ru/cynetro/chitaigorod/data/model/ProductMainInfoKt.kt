/*
 * Builds a ProductMainInfo from a ProductStateful's id and fields of its entity.
 */
package ru.cynetro.chitaigorod.data.model

fun ProductStateful.toProductMainInfo() = ProductMainInfo(
        id,
        entity.title,
        entity.authorsListString,
        entity.image,
        entity.normalPriceNullable,
        entity.discountPrice,
        entity.getPriorityPrice()
)
