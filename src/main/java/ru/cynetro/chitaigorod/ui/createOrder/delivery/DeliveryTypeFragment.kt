package ru.cynetro.chitaigorod.ui.createOrder.delivery

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.DialogBuilder
import app.state.DiffCallbackFactory
import app.state.LoadResult
import app.widget.EditTextMasker
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.model.FullDeliveryInfo
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ui.checkout.delivery.DeliveryEventsViewModel
import ui.checkout.delivery.DeliveryTabAdapter
import ui.checkout.delivery.DeliveryTabClickListener
import ui.checkout.delivery.DeliveryTabsPagerAdapter
import ui.checkout.delivery.DeliveryViewModel

/**
 * The checkout's delivery step: a row of delivery tabs (post, pickup, courier) over a pager with
 * one page per tab. "Select" asks the shown page to publish its delivery; a valid one is stored
 * for the order and the screen closes back to the confirmation.
 */
class DeliveryTypeFragment : BaseFragment(R.layout.fragment_delivery_type), DeliveryTabClickListener {

    lateinit var masker: EditTextMasker

    lateinit var api: ChitaiGorodApiService

    lateinit var adapter: DeliveryTabAdapter

    private val viewModel: DeliveryViewModel by viewModels { viewModelFactory }

    // The tab pages reach the same instance through the activity's store.
    private val deliveryEventsViewModel: DeliveryEventsViewModel by activityViewModels { viewModelFactory }

    private lateinit var pagerAdapter: DeliveryTabsPagerAdapter

    private val pager get() = requireView().findViewById<ViewPager2>(R.id.deliveryTypePager)

    override fun initViews() {
        adapter.clickListener = this
        requireView().findViewById<RecyclerView>(R.id.deliveryTypeTabs).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = this@DeliveryTypeFragment.adapter
        }
        pagerAdapter = DeliveryTabsPagerAdapter(DiffCallbackFactory(), this)
        pager.isUserInputEnabled = false
        pager.adapter = pagerAdapter
        requireView().findViewById<Button>(R.id.deliveryTypeSelectButton).setOnClickListener {
            deliveryEventsViewModel.emitUpdate()
        }
    }

    override fun onViewCreatedExtra() {
        observeLiveData(viewModel.getDeliveryInfo()) { onDeliveryInfo(it) }
        // Every live page answers the update event; only the shown page's delivery is taken.
        observeLiveData(deliveryEventsViewModel.getSelectedTab()) { tab ->
            if (tab.deliveryTabInfo.type == pagerAdapter.getTabAt(pager.currentItem)?.deliveryTabInfo?.type) {
                viewModel.selectDeliveryTab(tab)
            }
        }
        observeLiveData(viewModel.getOrderDelivery()) { findNavController().popBackStack() }
        observeLiveData(viewModel.getErrorEvent()) {
            Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
        }
        observeLiveData(viewModel.getResetEvent()) {
            deliveryEventsViewModel.emitReset()
            viewModel.loadDeliveryInfo()
        }
        observeLiveData(viewModel.message2) { showMessage(it) }
        observeLiveData(viewModel.getWeightLimitMessage()) { showMessage(it) }
        viewModel.loadDeliveryInfo()
        viewModel.observeCity()
    }

    override fun onDeliveryTabClick(deliveryTab: DeliveryTab) {
        adapter.selectTab(deliveryTab)
        pager.setCurrentItem(adapter.selectedPosition, false)
    }

    private fun onDeliveryInfo(result: LoadResult<*>) {
        requireView().findViewById<ProgressBar>(R.id.deliveryTypeProgress).visibility =
            if (result is LoadResult.Loading) View.VISIBLE else View.GONE
        if (result is LoadResult.Success) {
            // A tab without a type has no page; the row and the pager hold the same tabs, so a
            // tab's row index is its page index.
            val tabs = (result.data as FullDeliveryInfo).deliveryTabs.filter { it.deliveryTabInfo.type != null }
            adapter.submitList(tabs)
            pagerAdapter.submitTabs(tabs)
            tabs.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let { pager.setCurrentItem(it, false) }
        }
    }

    private fun showMessage(message: String) {
        DialogBuilder(requireContext())
            .setMessageWithGravity(message)
            .setSingleButton(R.string.base_screen_dialog_yes) { it.dismiss() }
            .show()
    }
}
