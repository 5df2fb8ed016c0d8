package ru.cynetro.chitaigorod.ui.dashboard.navigationButtons

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationButtonPresets {
    companion object {
        /**
         * Each preset navigates by a fixed action id and carries no arguments.
         */
        fun getExpressDelivery(): NavDirections {
            return ActionOnlyNavDirections(2131362112)
        }

        fun getGiftBook(): NavDirections {
            return ActionOnlyNavDirections(2131362113)
        }
    }
}
