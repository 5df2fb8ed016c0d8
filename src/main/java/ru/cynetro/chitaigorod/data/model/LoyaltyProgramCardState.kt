/*
 * States that LoyaltyProgramCard derives from a card code and authorization.
 */
package ru.cynetro.chitaigorod.data.model

enum class LoyaltyProgramCardState {
    NO_CARD, NO_AUTH, HAS_CARD, CARD_CREATING, CARD_ERROR_CREATING, CARD_ERROR_CREATING_BIG
}
