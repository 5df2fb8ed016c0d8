/*
 * Supplies one page fragment per delivery tab to a ViewPager2 and picks the fragment class from
 * the tab's type. submitTabs diffs the old and new tab lists with a callback from the injected
 * factory, swaps the list in, and then dispatches the changes. This order keeps the stored list
 * and the reported changes in step.
 */
package ui.checkout.delivery

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.state.DiffCallbackFactory
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabType
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment

class DeliveryTabsPagerAdapter(
    private val diffUtilsCallbackFactory: DiffCallbackFactory,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Starts empty, so the pager has no pages until submitTabs is called.
     */
    private var tabs = listOf<DeliveryTab>()

    override fun createFragment(position: Int): Fragment {
        val deliveryType = tabs[position].deliveryTabInfo.type
        // Any other type, null included, throws, so only POST, PICKUP and COURIER tabs may reach
        // the pager.
        return when (deliveryType) {
            DeliveryTabType.POST -> DeliveryPostFragment()
            DeliveryTabType.PICKUP -> PickupDeliveryTypeFragment()
            DeliveryTabType.COURIER -> DeliveryCourierFragment()
            else -> throw IllegalStateException("Unknown delivery type")
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    fun getTabAt(position: Int) : DeliveryTab? {
        return tabs.getOrNull(position)
    }

    fun submitTabs(newItems: List<DeliveryTab>) {
        val diffResult = DiffUtil.calculateDiff(diffUtilsCallbackFactory.create(tabs, newItems))

        // Replaced after the diff is computed but before it is dispatched, so getItemCount and
        // createFragment already see the new list when the pager reacts.
        tabs = newItems

        diffResult.dispatchUpdatesTo(this)
    }

}
