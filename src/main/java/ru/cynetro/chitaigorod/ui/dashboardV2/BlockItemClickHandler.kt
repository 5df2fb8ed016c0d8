/*
 * Handles a tap on a button item inside a dashboard block. It first logs a "click_block_bonus"
 * event with the item's title and a one-based position, then acts on the item's action type: it
 * opens the item's link or runs the fragment's onSbpPaymentFinished.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf

import blocks.BlockItem

import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import ru.cynetro.chitaigorod.ui.main.MainActivity

class BlockItemClickHandler(
    private val fragment: DashboardFragmentV2,
) : (blockItem: BlockItem.Button, actionIndex: Int, wideModel: Boolean) -> Unit {
    override fun invoke(blockItem: BlockItem.Button, actionIndex: Int, wideModel: Boolean) {
        with(fragment) {
            analytics().logEvent(
                "click_block_bonus",
                bundleOf(
                    "block_bonus_name" to blockItem.title,
                    "block_bonus_index" to
                            if (!wideModel) actionIndex + 1 else actionIndex + 2,
                ),
            )
        }
        when (blockItem.actionType) {
            // A VIEW item with a null link does nothing, and the cast throws if the host activity
            // is not MainActivity.
            DashboardBlock.ActionsType.VIEW -> blockItem.link?.let { link ->
                (fragment.requireActivity() as MainActivity).openLink(link)
            }
            DashboardBlock.ActionsType.RATE -> DashboardFragmentV2.onSbpPaymentFinished(fragment)
            else -> { /** DO NOTHING */
            }
        }
    }
}
