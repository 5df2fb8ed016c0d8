/*
 * Shows one reserve passed in the navigation arguments and lets the user cancel it from the
 * toolbar menu. initViews sets up the toolbar first and then binds the reserve's fields.
 * onViewCreatedExtra watches the cancel result. On a true success it repaints the status and
 * pushes a canceled copy of the reserve into the activity-scoped view model. The toolbar must be
 * inflated before bindReserve runs, because bindStatus looks up the cancel menu item.
 */
package ru.cynetro.chitaigorod.ui.reserves.detail

import android.view.MenuItem
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import app.extensions.ColorResolver
import app.extensions.empty
import app.extensions.loadImage
import app.extensions.setPriceText
import extensions.showIf
import app.state.LoadResult
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.navigation.fragment.findNavController
import reserve.ReserveDetailFragmentArgs
import reserve.ReserveDetailViewModel
import reserve.ReserveViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Reserve
import ru.cynetro.chitaigorod.data.model.ReserveStatus
import ru.cynetro.chitaigorod.data.model.ReserveStatusCode
import ru.cynetro.chitaigorod.databinding.FragmentReserveDetailBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class ReserveDetailFragment : BaseFragment(R.layout.fragment_reserve_detail) {
    override val isBottomBarVisible: Boolean = true

    private val args: ReserveDetailFragmentArgs by navArgs()
    /**
     * Scoped to this fragment's own store, so the cancel result is tied to this screen.
     */
    private val reserveViewModel: ReserveDetailViewModel by createViewModelLazy(
        ReserveDetailViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    private val _binding: FragmentReserveDetailBinding by viewBinding(FragmentReserveDetailBinding::bind)
    /**
     * This view model is scoped to the activity, so the setReserve call below reaches state
     * shared with other screens.
     */
    private val cartViewModel: ReserveViewModel by createViewModelLazy(
        ReserveViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Looked up again on each access, and it finds the item only after menu_reserve has been
     * inflated into the toolbar.
     */
    private val ArgumentsMenu: MenuItem get() = _binding.includedBinding.toolbar.menu.findItem(R.id.ButtonCloseReserve)

    override fun initViews() {
        // Must come before bindReserve, since bindStatus reads the menu item that this call
        // inflates.
        setupToolbar(args.reserve.id)
        bindReserve(args.reserve.toReserve())
    }

    override fun onViewCreatedExtra() {
        // Initial, Loading and Failure are ignored, so a failed cancel leaves the screen as it
        // was.
        observeLiveData(reserveViewModel.cancelResult) { result ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                is LoadResult.Success -> {
                    // A success carrying false also changes nothing.
                    if (result.data) {
                        bindStatus(ReserveStatus(ReserveStatusCode.CANCELED, "Отменен"))
                        // The copy is built from the navigation args, not from what is on screen,
                        // so only the status differs from the reserve this screen received.
                        cartViewModel.setReserve(
                            args.reserve.toReserve().copy(status = ReserveStatus(ReserveStatusCode.CANCELED, "Отменен"))
                        )
                    }
                }
            }
        }
    }

    private fun setupToolbar(reserveId: Int) {
        with(_binding.includedBinding.toolbar) {
            inflateMenu(R.menu.menu_reserve)
            // bindStatus runs right after this and applies the same check, replacing this listener
            // with one that also sends an analytics event.
            if (!args.reserve.toReserve().status.isCompleted()) {
                ArgumentsMenu.setOnMenuItemClickListener {
                    reserveViewModel.cancelReserve(reserveId)
                    true
                }
            } else {
                ArgumentsMenu.isVisible = false
            }
            setNavigationIcon(R.drawable.flat_arrow_left_24)
            // The back arrow pops this fragment off the navigation stack.
            setNavigationOnClickListener { findNavController().popBackStack() }
        }
    }

    private fun bindReserve(reserve: Reserve) {
        with(_binding) {
            actionValue.text = "Бронь ${reserve.id}"
            bindStatus(reserve.status)

            bindProduct(reserve)

            // The storage date appears only for a DELIVERED reserve that also has a date, for
            // example a shipped reserve without one stays hidden.
            storageDateTv.showIf(reserve.status.code == ReserveStatusCode.DELIVERED && reserve.storageDate != null) {
                val date = reserve.storageDate?.dayMonthYearNumericalString
                it.text = resources.getString(R.string.reserve_created_date, date)
            }

            shopNameTv.showIf(!reserve.shopName.isNullOrEmpty()) {
                shopNameTv.text = reserve.shopName
            }

            discountText.text = reserve.fullAddress
            footerValue.text = reserve.schedule
            infoValue.text = "Карта, наличные"
            // Each contact row is hidden when its value is null or empty.
            fioLL.showIf(!reserve.userInfo.fio.isNullOrEmpty()) {
                detailsText.text = reserve.userInfo.fio
            }

            emailLL.showIf(!reserve.userInfo.email.isNullOrEmpty()) {
                headerTitle.text = reserve.userInfo.email
            }

            phoneLL.showIf(!reserve.userInfo.phone.isNullOrEmpty()) {
                actionTitle.text = reserve.userInfo.phone
            }

            notifyLL.showIf(!reserve.userInfo.userNotice.isNullOrEmpty()) {
                infoTitle.text = reserve.userInfo.userNotice
            }
        }
    }

    /**
     * Only the first item is shown; with null or empty items nothing is bound and the product
     * views keep their layout defaults.
     */
    private fun bindProduct(reserve: Reserve) = reserve.items?.firstOrNull()?.let { product ->
        with(_binding) {
            reserveProductIV.loadImage(product.image)
            footerText.text = product.title
            statusText.text = product.author
            reserveProductPriceTV.setPriceText(product.totalSum)
            subtitleText.text = "${product.quantity} шт."
            // Tapping the product card opens the product screen for that product's id.
            contentLayout.setOnClickListener {
                navigateToPath(
                    ReserveDetailFragmentDirections.toProductFragment(product.id)
                )
            }
        }
    }

    private fun bindStatus(status: ReserveStatus) {
        // The status code picks the indicator colour resource, which is resolved against this
        // fragment's resources.
        val color = ColorResolver.resolve(resources, status.makeIndicatorColorFromCode())
        _binding.detailsImage.setColorFilter(color)
        // A null title shows as empty text.
        _binding.noteText.text = status.title ?: String.empty()
        // Runs both at first bind and after a successful cancel, so the menu item's visibility
        // follows the latest status.
        if (!status.isCompleted()) {
            ArgumentsMenu.setOnMenuItemClickListener {
                appAnalyticsManager.trackView("CloseReserveMenuBtn", null)
                reserveViewModel.cancelReserve(args.reserve.id)
                true
            }
            ArgumentsMenu.isVisible = true
        } else {
            ArgumentsMenu.isVisible = false
        }
    }
}
