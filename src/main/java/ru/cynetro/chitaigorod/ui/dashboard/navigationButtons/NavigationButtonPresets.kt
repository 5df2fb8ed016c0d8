/*
 * Maps two fixed sheet destinations to navigation actions; each call builds a new direction from
 * the bottom sheet to that screen, with no arguments.
 */
package ru.cynetro.chitaigorod.ui.dashboard.navigationButtons

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class NavigationButtonPresets {
    companion object {
        fun getExpressDelivery(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_navigationButtonsBottomSheet_to_expressDelivery)
        }

        fun getGiftBook(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_navigationButtonsBottomSheet_to_giftBook)
        }
    }
}
