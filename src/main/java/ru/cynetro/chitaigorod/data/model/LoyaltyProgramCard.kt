/*
 * Maps a loyalty card record and an authorization flag to a LoyaltyProgramCardState. Code 1 maps
 * to HAS_CARD, 2 to CARD_CREATING and 3 to one of the two creation-error states, with isBig
 * picking which one. With no card, or with code 0, the result is NO_CARD for an authorized user
 * and NO_AUTH otherwise.
 */
package ru.cynetro.chitaigorod.data.model

class LoyaltyProgramCard(val seldeNex: SeldeNex, val isAuth: Boolean, isBig: Boolean = false) {
    // A real card with a non-zero state maps by that state; otherwise the state depends on authorization.
    val state = seldeNex.takeIf { it != SeldeNex.NO_CARD }?.cardState?.takeIf { it != 0 }?.let {
        when (seldeNex.cardState) {
            1 -> LoyaltyProgramCardState.HAS_CARD
            2 -> LoyaltyProgramCardState.CARD_CREATING
            3 -> {
                if (isBig) LoyaltyProgramCardState.CARD_ERROR_CREATING_BIG
                else LoyaltyProgramCardState.CARD_ERROR_CREATING
            }
            0 -> LoyaltyProgramCardState.NO_CARD
            else -> {
                // Any unlisted code, for example 7, yields NO_CARD even when isAuth is false.
                LoyaltyProgramCardState.NO_CARD
            }
        }
    } ?: if (isAuth) LoyaltyProgramCardState.NO_CARD
    else LoyaltyProgramCardState.NO_AUTH

    companion object {
        /**
         * Because of the auth fallback, this shared instance's state is NO_AUTH.
         */
        val NO_CARD = LoyaltyProgramCard(SeldeNex.NO_CARD, false)
    }
}
