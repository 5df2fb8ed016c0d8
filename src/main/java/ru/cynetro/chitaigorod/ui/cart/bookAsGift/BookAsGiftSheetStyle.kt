/*
 * Builds navigation directions, with no arguments, that open the book-as-gift bottom sheet
 * destination.
 */
package ru.cynetro.chitaigorod.ui.cart.bookAsGift

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class BookAsGiftSheetStyle {
    companion object {
        fun createBackground(): NavDirections =
            ActionOnlyNavDirections(R.id.book_as_gift_bottom_sheet)
    }
}
