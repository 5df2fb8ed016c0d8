/*
 * Names each static page kind, and the fragment chooses title, source and renderer from it.
 */
package ru.cynetro.chitaigorod.ui.staticPages

enum class StaticPageType {
    TERMS_OF_SERVICE,
    PERSONAL_DATA_POLICY,
    ABOUT_COMPANY,
    BONUS_RULES,
    LOYALTY_INFO,
    LAW_CONDITIONS,
    DELIVERY_AND_PAYMENT,
    ABOUT_RECOMMEND,
    PERSONA_DATA_AGREEMENT
}
