package ru.cynetro.chitaigorod.ui.createOrder.delivery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setOnClick
import app.extensions.showSnackbar
import app.state.DiffCallbackFactory
import app.state.LoadResult
import app.widget.EditTextMasker
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabType
import ru.cynetro.chitaigorod.data.model.FullDeliveryInfo
import ru.cynetro.chitaigorod.databinding.FragmentDeliveryTypeBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ui.checkout.delivery.DeliveryEventsViewModel
import ui.checkout.delivery.DeliveryTabAdapter
import ui.checkout.delivery.DeliveryTabClickListener
import ui.checkout.delivery.DeliveryTabsPagerAdapter
import ui.checkout.delivery.DeliveryViewModel

/**
 * The checkout's delivery screen: the delivery tabs the city offers (pickup, courier, post), each
 * tab's page, and the continue button. Continue asks the shown page to publish its delivery; a
 * valid one is stored and the checkout is shown again.
 */
class DeliveryTypeFragment : BaseFragment(R.layout.fragment_delivery_type) {

    @Inject
    lateinit var masker: EditTextMasker

    @Inject
    lateinit var api: ChitaiGorodApiService

    @Inject
    lateinit var tabsAdapter: DeliveryTabAdapter

    // Scoped to the order graph, like the tabs' own view models.
    private val deliveryViewModel: DeliveryViewModel by createViewModelLazy(
        DeliveryViewModel::class,
        { findNavController().getBackStackEntry(R.id.create_order_graph).viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    // The tab pages reach the same instance through the activity.
    private val eventsViewModel: DeliveryEventsViewModel by createViewModelLazy(
        DeliveryEventsViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    private val binding by viewBinding(FragmentDeliveryTypeBinding::bind)

    private val pagerAdapter by lazy { DeliveryTabsPagerAdapter(DiffCallbackFactory(), this) }

    override fun initViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            stateFlipper.setRetryMethod { deliveryViewModel.loadDeliveryInfo() }
            tabsAdapter.clickListener = object : DeliveryTabClickListener {
                override fun onDeliveryTabClick(deliveryTab: DeliveryTab) {
                    showTab(deliveryTab)
                }
            }
            deliveryTabsRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            deliveryTabsRv.adapter = tabsAdapter
            // Pages change only through the tabs.
            deliveryViewPager.isUserInputEnabled = false
            // The adapter keeps its pages across views (their state is in the order graph's view
            // models); a pager restoring its own state takes only a fresh adapter.
            deliveryViewPager.isSaveEnabled = false
            deliveryViewPager.adapter = pagerAdapter
            buttonDeliveryContinue.setOnClick { onContinue() }
        }
    }

    override fun onViewCreatedExtra() {
        observeLiveData(deliveryViewModel.getDeliveryInfo(), ::onDeliveryInfo)
        // A page answers the update event with its tab; the tab's delivery is checked and stored.
        observeLiveData(eventsViewModel.getSelectedTab()) { deliveryViewModel.selectDeliveryTab(it) }
        observeLiveData(deliveryViewModel.getOrderDelivery()) {
            findNavController().popBackStack(R.id.createOrderFragment, false)
        }
        observeLiveData(deliveryViewModel.getErrorEvent()) { showSnackbar(getString(R.string.delivery_not_selected)) }
        observeLiveData(eventsViewModel.getErrorEvent()) { showSnackbar(getString(R.string.delivery_not_selected)) }
        observeLiveData(deliveryViewModel.deliveryMessage) { showSnackbar(it) }
        observeLiveData(deliveryViewModel.getWeightLimitMessage()) { showSnackbar(it) }
        // A new city drops the chosen delivery; the pages start over.
        observeLiveData(deliveryViewModel.getResetEvent()) { eventsViewModel.emitReset() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deliveryViewModel.observeCity()
        deliveryViewModel.loadDeliveryInfo()
    }

    /** The pager lets go of the adapter with the view, so the view made on return (address search) can take it. */
    override fun onDestroyView() {
        binding.deliveryViewPager.adapter = null
        super.onDestroyView()
    }

    private fun onDeliveryInfo(result: LoadResult<FullDeliveryInfo>) {
        binding.stateFlipper.showResult(result)
        if (result is LoadResult.Success) {
            val tabs = result.data.deliveryTabs
            tabsAdapter.submitList(tabs)
            pagerAdapter.submitTabs(tabs)
            tabs.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let {
                binding.deliveryViewPager.setCurrentItem(it, false)
            }
        }
    }

    /**
     * The courier and post pages publish their delivery on the update event; the pickup page keeps
     * its choice (type and pick point) in the shared tab, which is stored as it is.
     */
    private fun onContinue() {
        val tab = tabsAdapter.currentList.getOrNull(binding.deliveryViewPager.currentItem)
        if (tab?.deliveryTabInfo?.type == DeliveryTabType.PICKUP) deliveryViewModel.selectDeliveryTab(tab) else eventsViewModel.emitUpdate()
    }

    private fun showTab(deliveryTab: DeliveryTab) {
        tabsAdapter.selectTab(deliveryTab)
        binding.deliveryViewPager.setCurrentItem(tabsAdapter.currentList.indexOf(deliveryTab), false)
    }
}
