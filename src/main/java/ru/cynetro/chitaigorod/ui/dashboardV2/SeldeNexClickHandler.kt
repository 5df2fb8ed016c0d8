/*
 * Logs the same "click_block_bonus" event as block buttons, with the name "Бонусная карта" and a
 * fixed index of 1, then navigates to the SeldeNex screen.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf

import navigation.AppDirections

class SeldeNexClickHandler(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {
    override fun invoke() {
        fragment.analytics().logEvent(
            "click_block_bonus",
            bundleOf(
                "block_bonus_name" to "Бонусная карта",
                "block_bonus_index" to 1,
            ),
        )
        fragment.navigate(AppDirections.toSeldeNex())
    }
}
