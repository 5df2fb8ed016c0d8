/*
 * Maps an ArticleDetail to ArticleDetailDomain positionally, dropping its block list.
 */
@file:JvmName("ArticleDetailKt")

package ru.cynetro.chitaigorod.data.model

fun ArticleDetail.toDomain(): ArticleDetailDomain =
        ArticleDetailDomain(id, title, annotation, image, url)
