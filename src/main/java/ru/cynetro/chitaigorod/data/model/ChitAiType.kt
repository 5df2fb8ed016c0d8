/*
 * Pairs each recommendation kind with a request code and a Russian display title.
 */
package ru.cynetro.chitaigorod.data.model

enum class ChitAiType(val code: String, val title: String) {
    PERSONAL_RECOMMENDATION("recommend_for_user", "Персональные рекомендации"),
    SIMILAR_PRODUCTS("similar_products", "Похожие товары"),
}
