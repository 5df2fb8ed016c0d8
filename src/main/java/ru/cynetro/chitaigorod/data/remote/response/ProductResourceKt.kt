/*
 * Adds a conversion from the network ProductResource to the app's Product model; the JVM facade
 * class is named ProductResourceKt.
 */
@file:JvmName("ProductResourceKt")

package ru.cynetro.chitaigorod.data.remote.response

import ru.cynetro.chitaigorod.data.model.Product

fun ProductResource.toProduct(): Product {
    // Arguments are positional, so they must follow Product's parameter order exactly; each
    // Product field with no counterpart here receives null or an empty list.
    return Product(
        id,
        title,
        null,
        author,
        null,
        emptyList(),
        description,
        image,
        null,
        normalPrice,
        discountPrice,
        status,
        null,
        null,
        emptyList(),
        weightForOneUnit,
        collFlags,
        quantity,
        inBookmarks,
        null,
        _availableCount,
        null,
        emptyList(),
        null,
        null,
        null,
        null,
        null,
        emptyList(),
        emptyList(),
        null,
        emptyList(),
        null,
        publisher,
        categoryPath,
        startSale,
        startSaleDesc,
        saleGood,
        null,
        null,
        null,
        null,
        discountPercent,
        rating,
        null
    )
}
