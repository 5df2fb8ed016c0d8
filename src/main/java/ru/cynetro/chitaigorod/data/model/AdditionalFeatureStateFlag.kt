/*
 * A three-state flag for an extra feature, with shortcut checks for the bonuses and certificate
 * states.
 */
package ru.cynetro.chitaigorod.data.model

enum class AdditionalFeatureStateFlag {
    NONE, GIFT_CERT, BONUSES;

    val isBonuses: Boolean
        get() = this == BONUSES

    val isCert: Boolean
        get() = this == GIFT_CERT
}
