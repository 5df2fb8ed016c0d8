/*
 * Gives the reserve cart a single factory for the directions that open the reserve-success screen.
 */
package ru.cynetro.chitaigorod.ui.reserves.cart

import androidx.navigation.NavDirections
import app.inject.ReserveCartDirections

class ReserveActions {

    companion object Factory {
        /**
         * Passes both values unchanged to ReserveCartDirections.reserveCreationSuccessAction.
         */
        fun forReserve(reserveId: Int, isFromInShop: Boolean): NavDirections =
            ReserveCartDirections.reserveCreationSuccessAction(reserveId, isFromInShop)
    }
}
