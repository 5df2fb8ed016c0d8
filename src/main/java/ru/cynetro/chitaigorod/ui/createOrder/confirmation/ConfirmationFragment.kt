/*
 * Drives the order confirmation screen, where the user completes delivery, payment and contacts
 * before an order is submitted. The fragment passes its navigation arguments to a fragment-scoped
 * view model and observes two LiveData streams. The first is a LoadResult of CheckoutViewState,
 * redrawn section by section. The second carries create-order events, which toggle a loading
 * overlay, show a failure snackbar, or navigate to the thank-you screen. One CheckoutState step
 * value decides whether each section shows filled data, a grey placeholder or only its select
 * button, and where the bottom button leads. The fields sbpSelected, cloudPaymentSelected and
 * warningEnabled carry state from payment redraws and clicks into later events, and MapKit is
 * started and stopped with the fragment.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.repository.CheckoutInteractor.CheckoutState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import app.state.LoadResult
import app.extensions.NavigationAction
import app.extensions.ToolbarTheme
import app.extensions.formatDateWithPreposition
import app.extensions.setupToolbar
import app.extensions.formatPrice
import app.extensions.setOnClick
import app.extensions.orZero
import app.extensions.showSnackbar
import extensions.visibleIf
import javax.inject.Inject
import app.confirmation.ConfirmationFragmentArgs
import app.inject.AppNavDirections
import ui.order.OrderViewModel
import app.prefs.AppPreferences as PreferencesProvider
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.AdditionalFeatureStateFlag
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.FlocktoryBanner
import ru.cynetro.chitaigorod.data.model.OrderPaymentData
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.databinding.FragmentConfirmationBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.createOrder.fullCartItems.CartFullDialog
import ru.cynetro.chitaigorod.ui.main.MainActivity

class ConfirmationFragment : BaseFragment(
    R.layout.fragment_confirmation
) {
    /**
     * Injected as a lateinit field and handed to BaseChGTheme together with featureFlagsProvider
     * when the gift Compose view is built, so injection must happen before that view is set up.
     */
    @Inject
    lateinit var preferencesProvider: PreferencesProvider

    /**
     * Written on every payment section redraw from the selected payment type and read only when a
     * create-order Success event arrives; null means no payment redraw has run yet, which
     * handleOrderEvent treats as false.
     */
    private var sbpSelected: Boolean? = null

    /**
     * Kept in step with sbpSelected by the same redraw and read at the same point, with the same
     * false fallback when null.
     */
    private var cloudPaymentSelected: Boolean? = null

    /**
     * Scoped to this fragment, so the loaded confirmation data and the arguments given through
     * initArgs last as long as the fragment; clearOrder is called on back and again in onDestroy.
     */
    internal val checkoutViewModel: CreateOrderConfirmationViewModel by viewModels()

    /**
     * Shared with the hosting activity rather than this fragment; it is only called once, through
     * notifyEmpty, after an order is created.
     */
    private val orderViewModel: OrderViewModel by activityViewModels()

    /**
     * The delegate binds the existing root view, so _binding and everything that reads it, mapView
     * included, is usable only between view creation and view destruction.
     */
    private val _binding by viewBinding(FragmentConfirmationBinding::bind)

    /**
     * Read once in onViewCreated and forwarded to initArgs; afterwards the code reads the
     * arguments back from the view model through getArgs.
     */
    private val args: ConfirmationFragmentArgs by navArgs()

    /**
     * Gates the certificate warning in updatePaymentOptions. It starts true, goes false when the
     * user opens the payment editor, and goes true again when the gift certificate button is
     * tapped.
     */
    private var warningEnabled: Boolean = true

    /**
     * Puts the payment block into its locked placeholder look. The change link and select button
     * are hidden, the bonus and certificate controls are disabled, and grey text asks for the gift
     * receiver in gift mode or the receiving method otherwise. It runs after updatePaymentOptions
     * in the same redraw, so the disabled flags set here override whatever that method enabled.
     */
    private fun setPaymentSelectionDisabled(isBookAsGift: Boolean) {
        with(_binding.paymentBlock) {
            changePaymentTv.isVisible = false
            userBonusesSwitch.isEnabled = false
            useGiftCertificateSwitch.isEnabled = false
            giftCertificateBtn.isEnabled = false
            selectedPaymentTv.text = if (isBookAsGift) {
                "Сначала выберите получателя подарка"
            } else {
                "Сначала выберите способ получения"
            }
            selectedPaymentTv.setTextColor(resources.getColor(R.color.gray))
            paymentTitleTv.setTextColor(resources.getColor(R.color.gray))
            selectPaymentBtn.isVisible = false
        }
    }

    /**
     * Starts a reload through loadConfirmationData and, without waiting for it, switches titles,
     * the gift icon, the select button text and the gift Compose view between gift and regular
     * mode. The mode comes from the arguments stored by initArgs; when getArgs returns null the
     * regular texts are used. isOrderTypeChanged is only passed on to the view model.
     */
    internal fun updateGiftSection(isOrderTypeChanged: Boolean) {
        checkoutViewModel.loadConfirmationData(isOrderTypeChanged = isOrderTypeChanged)
        with(_binding) {
            if (checkoutViewModel.getArgs()?.isBookAsGift == true) {
                deliveryBlock.deliveryTitleTv.text = getString(R.string.create_order_delivery_gift_title)
                deliveryBlock.deliveryBookAsGiftIcon.isVisible = true
                deliveryBlock.selectDeliveryBtn.text = getString(R.string.create_order_select_gift_receiver)

                contactsBlock.contactsTitleTv.text = getString(R.string.create_order_contacts_gift_title)
                switchBookAsGiftModeComposeView.isVisible = true
                // The Compose content is set again each time gift mode is drawn, replacing any
                // content set before.
                initGiftComposeView()
            } else {
                deliveryBlock.deliveryTitleTv.text = getString(R.string.create_order_delivery_title)
                deliveryBlock.deliveryBookAsGiftIcon.isVisible = false
                deliveryBlock.selectDeliveryBtn.text = getString(R.string.create_order_select_delivery)

                contactsBlock.contactsTitleTv.text = getString(R.string.create_order_contacts_title)

                switchBookAsGiftModeComposeView.isVisible = false
            }
        }
    }

    /**
     * Hosts ConfirmationContent inside BaseChGTheme, which needs the inherited
     * featureFlagsProvider and the injected preferencesProvider.
     */
    private fun initGiftComposeView() {
        _binding.switchBookAsGiftModeComposeView.setContent {
            BaseChGTheme(featureFlagsProvider, preferencesProvider = preferencesProvider) {
                ConfirmationContent(this@ConfirmationFragment).Content()
            }
        }
    }

    /**
     * Initial, Loading and Failure leave the sections as they were; only the state flipper changes. On
     * success the continue button is updated last, after every section is drawn.
     */
    private fun handleOrderResult(binding: FragmentConfirmationBinding, result: LoadResult<CheckoutViewState>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                with(result.data) {
                    // Sections are drawn in this fixed order, each against the same
                    // orderStepState. updatePaymentSection also stores sbpSelected and
                    // cloudPaymentSelected, which the later create-order Success event reads.
                    updateDeliverySection(deliveryState, orderStepState)
                    updatePaymentSection(paymentState, orderStepState)
                    updateContactsSection(contactsState, orderStepState)
                    showCartItems(cartState, orderStepState)
                    updateContinueButton(this)
                }
            }
        }

        // The flipper is switched after the section calls, so on success the views are already
        // filled when it receives the result.
        binding.stateViewFlipper.showResult(result)
    }

    /**
     * Handles one-off create-order events. Loading puts the create button into its loading look
     * and shows loadFrame over the screen, and Empty undoes both. Failure only shows a snackbar
     * and touches neither the button nor the frame. Success navigates to the thank-you screen.
     */
    private fun handleOrderEvent(binding: FragmentConfirmationBinding, event: ConfirmationEvent) = with(binding) {
        val loadingNoClick = loadFrame
        when (event) {
            ConfirmationEvent.Loading -> {
                buttonCreateOrder.setLoading(true)
                loadingNoClick.isVisible = true
            }
            ConfirmationEvent.Empty -> {
                buttonCreateOrder.setLoading(false)
                loadingNoClick.isVisible = false
            }
            is ConfirmationEvent.Failure -> {
                showSnackbar(event.msg)
            }
            is ConfirmationEvent.Success -> {
                // The activity-scoped order model is told first, then the result is unpacked.
                // Payment flags that were never set become false, a null total becomes 0f, and a
                // null payment gives a null URL and 0 seconds left to pay.
                orderViewModel.notifyEmpty()
                event.result.run {
                    openOrderResult(
                        orderId,
                        deliveryDate,
                        sbpSelected ?: false,
                        cloudPaymentSelected ?: false,
                        totalAmount ?: 0f,
                        banner,
                        payment?.paymentUrl,
                        payment?.paymentSecEnd ?: 0,
                        checkoutViewModel.getPaymentTypeName(),
                        isBookAsGift
                    )
                }
            }
        }
    }

    /**
     * Toolbar back clears the order draft before popping the back stack, the same two steps
     * isEnabled performs.
     */
    private fun onBackClicked(view: View) {
        checkoutViewModel.clearOrder()
        findNavController().popBackStack()
    }

    /**
     * Retry from the state flipper reloads using the view model's default for isOrderTypeChanged.
     */
    private fun onRetryClicked() {
        checkoutViewModel.loadConfirmationData()
    }

    /**
     * Gift orders go to the gift receiver's screen with the gift-wrap flag; the others to the
     * delivery tabs. Missing arguments count as not a gift.
     */
    private fun onSelectDeliveryClicked(view: View) {
        if (checkoutViewModel.getArgs()?.isBookAsGift == true) {
            navigateToPath(
                ConfirmationDirections.giftWrapAction(checkoutViewModel.getArgs()?.isGiftWrap ?: false)
            )
        } else {
            navigateToPath(ConfirmationDirections.contactsAction())
        }
    }

    /**
     * The change links click their section's select button through performClick, so both entry
     * points run the same navigation; for payment that includes turning warnings off in
     * onSelectPaymentClicked.
     */
    private fun onChangeDeliveryClicked(binding: FragmentConfirmationBinding, view: View) {
        binding.deliveryBlock.selectDeliveryBtn.performClick()
    }

    /**
     * Opening the payment editor turns warningEnabled off, so the certificate warning stays hidden
     * on return until the certificate button turns it back on.
     */
    private fun onSelectPaymentClicked(view: View) {
        warningEnabled = false
        navigateToPath(ConfirmationDirections.editAction())
    }

    private fun onChangePaymentClicked(binding: FragmentConfirmationBinding, view: View) {
        binding.paymentBlock.selectPaymentBtn.performClick()
    }

    /**
     * Contacts selection navigates through deliveryAction with the gift flag, which is false when
     * no arguments are stored.
     */
    private fun onSelectContactsClicked(view: View) {
        navigateToPath(
            ConfirmationDirections.deliveryAction(
                isBookAsGift = checkoutViewModel.getArgs()?.isBookAsGift ?: false
            )
        )
    }

    private fun onChangeContactsClicked(binding: FragmentConfirmationBinding, view: View) {
        binding.contactsBlock.selectContactsBtn.performClick()
    }

    /**
     * Syncs the bonus and gift certificate controls with opd. The feature flag, NONE when opd or
     * its flag is null, makes bonuses and certificate exclude each other. A warning line and
     * snackbar appear for certain payment type switches while a certificate is applied. The bonus
     * switch shows only when bonuses can be used, and the certificate row only when the view model
     * enables certificates. updatePaymentSection calls this before its own step branches, and
     * those branches may override the enabled flags set here.
     */
    private fun updatePaymentOptions(opd: OrderPaymentData?, selectedType: PaymentType?, prevType: PaymentType?) {
        with(_binding.paymentBlock) {
            val additionalFeatureStateFlag = opd?.additionalFeatureStateFlag ?: AdditionalFeatureStateFlag.NONE
            // With isCert set the bonus switch is locked; with isBonuses set the certificate
            // switch and button are locked. Both switches mirror the flag's checked state.
            userBonusesSwitch.isEnabled = additionalFeatureStateFlag.isCert.not()
            userBonusesSwitch.isChecked = additionalFeatureStateFlag.isBonuses
            useGiftCertificateSwitch.isEnabled = additionalFeatureStateFlag.isBonuses.not()
            giftCertificateBtn.isEnabled = additionalFeatureStateFlag.isBonuses.not()
            useGiftCertificateSwitch.isChecked = additionalFeatureStateFlag.isCert
            // The warning needs a certificate applied, no payment error and warningEnabled, plus
            // one of two switches. The first is from SBP to a cashless type with the total
            // including delivery at most 10, where a missing total goes through orZero. The second
            // is from cash to a cashless-or-SBP type. Example: isCert, no error, previous SBP,
            // selected cashless, total 8 gives shown; with total 15 it stays hidden unless the
            // cash case holds.
            SbpGiftCertWarningTv.isVisible = (additionalFeatureStateFlag.isCert && (opd == null || opd.error == null) &&
                    ((((prevType?.isSbp ?: false)
                            && (selectedType?.isCashless ?: false)
                            && opd?.cart?.cartInfo?.totalSumWithDeliveryPrice.orZero() <= 10)) ||
                            ((prevType?.isCash ?: false
                                    ) && (selectedType?.isCashlessOrSbp ?: false)))) && warningEnabled
            // The same two cases pick the text, and the SBP case is checked first, so it wins if
            // both hold. The snackbars anchor to the bottom button container so they appear above
            // it.
            if (SbpGiftCertWarningTv.isVisible) {
                if ((prevType?.isSbp ?: false) && (selectedType?.isCashless ?: false)) {
                    SbpGiftCertWarningTv.text = getString(R.string.create_order_warning_min_sum_title)
                    this@ConfirmationFragment.showSnackbar(
                        getString(R.string.create_order_warning_min_sum_description),
                        anchorView = _binding.bottomButtonsContainer
                    )
                } else if ((prevType?.isCash ?: false) && (selectedType?.isCashlessOrSbp ?: false)) {
                    SbpGiftCertWarningTv.text = getString(R.string.create_order_warning_all_methods_title)
                    this@ConfirmationFragment.showSnackbar(
                        getString(R.string.create_order_warning_all_methods_description),
                        anchorView = _binding.bottomButtonsContainer
                    )
                }
            }
            // A null opd counts as bonuses unavailable and takes the else branch.
            if (opd?.isBonusCanBeUsed() == true) {
                val actualBonuses = opd.actualBonuses
                userBonusesEmptyTV.isVisible = false
                // actualBonuses is both the quantity that picks the plural form and the value
                // formatted into it; this replaces the plain text set in updatePaymentSection.
                userBonusesSwitch.text = resources.getQuantityString(R.plurals.place_order_formatted_bonuses,
                    actualBonuses,
                    actualBonuses)
                userBonusesSwitch.isVisible = true
                // The listener is replaced on every redraw so it holds this redraw's
                // actualBonuses. Checking sends useBonuses(actual, actual) and unchecking sends
                // useBonuses(0, actual); with 350 bonuses that is (350, 350) or (0, 350).
                userBonusesSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        checkoutViewModel.useBonuses(actualBonuses, actualBonuses)
                    } else {
                        checkoutViewModel.useBonuses(0, actualBonuses)
                    }
                }
                // The reason text shows only while an applied certificate is what locks the
                // bonuses.
                userBonusesDisabledReasonTV.isVisible = if (additionalFeatureStateFlag.isCert) true else false
            } else {
                // Without usable bonuses the switch gives way to the empty-bonuses text and no
                // reason is shown.
                userBonusesSwitch.isVisible = false
                userBonusesEmptyTV.isVisible = true
                userBonusesDisabledReasonTV.isVisible = false
            }
            // With certificates on, the bold border, divider and certificate switch replace the
            // thin border; with them off, the reverse.
            if (checkoutViewModel.isGiftCertificateEnabled()) {
                borderLineThin.isVisible = false
                borderLineBold.isVisible = true
                useGiftCertificateSwitch.isVisible = true
                bonusesAndGiftDivider.isVisible = true
                // The button sets warningEnabled back on. With the switch already checked it only
                // asks the view model to refresh. Otherwise it starts observing cart updates and
                // then navigates to certificate input.
                giftCertificateBtn.setOnClickListener {
                    warningEnabled = true
                    if (useGiftCertificateSwitch.isChecked) {
                        checkoutViewModel.refresh()
                    } else {
                        checkoutViewModel.observeCartUpdates()
                        navigateToPath(ActionOnlyNavDirections(R.id.action_global_giftCertificateInputFragment))
                    }
                }
                // ThemedContent is drawn only for a non-null opd; with null data the Compose view
                // gets empty content.
                giftCertificatesComposeView.setContent {
                    if (opd != null) {
                        ThemedContent(opd, this@ConfirmationFragment).Content()
                    }
                }
                // Mirrors the bonus reason: the certificate reason is shown only while bonuses are
                // in use.
                if (!additionalFeatureStateFlag.isBonuses) {
                    certificateDisabledReasonTV.visibility = View.GONE
                } else {
                    certificateDisabledReasonTV.visibility = View.VISIBLE
                }
            } else {
                borderLineThin.isVisible = true
                borderLineBold.isVisible = false
                useGiftCertificateSwitch.isVisible = false
                bonusesAndGiftDivider.isVisible = false
            }
        }
    }

    /**
     * Binding is posted to the cart view's message queue, so it runs after the current work
     * instead of inline. The cart's delivery price goes along, and the trailing lambda opens the
     * full cart dialog.
     */
    private fun showCartItems(payload: CheckoutViewState.CartState, orderStepState: CheckoutState) {
        val cart = payload.data
        _binding.checkoutCartView.post {
            _binding.checkoutCartView.bindCart(cart, payload.cartProducts, cart.cartInfo?.deliveryPrice) {
                showCartDialog(cart, payload)
            }
        }
    }

    /**
     * Casts the host activity to MainActivity, so this works only while the fragment lives in it;
     * the dialog is shown without a tag.
     */
    private fun showCartDialog(cart: Cart, payload: CheckoutViewState.CartState) {
        CartFullDialog(cart, payload.cartProducts).show((activity as MainActivity).supportFragmentManager, null)
    }

    /**
     * Draws the contacts block in one of three looks chosen by orderStepState: filled in black,
     * greyed with any data still shown, or only the select button. A missing leading plus is added
     * to the phone, which is then joined to the email, so phone 79001234567 becomes "+79001234567,
     * " followed by the email; "+7…" stays as it is. Error texts show only when
     * contacts.hasError().
     */
    private fun updateContactsSection(contacts: CheckoutViewState.ContactsState, orderStepState: CheckoutState) =
        with(_binding.contactsBlock) {
            when (orderStepState) {
                // Steps in which contacts count as done: the change link replaces the select
                // button and all texts are black.
                CheckoutState.STATE_CONTACTS_OK,
                CheckoutState.STATE_OK,
                CheckoutState.STATE_DELIVERY_CONTACTS_OK,
                CheckoutState.STATE_WITHOUT_DELIVERY_ERROR -> {
                    selectContactsBtn.visibility = View.GONE
                    changeContactsTv.visibility = View.VISIBLE
                    contactsInfoTv.visibility = View.VISIBLE
                    contactsNameTv.visibility = View.VISIBLE
                    contactsNameTv.setTextColor(resources.getColor(R.color.black))
                    contactsInfoTv.setTextColor(resources.getColor(R.color.black))
                    contactsTitleTv.setTextColor(resources.getColor(R.color.black))
                    // With null contacts data the name, info and error views keep whatever they
                    // showed before.
                    contacts.data?.run {
                        contactsNameTv.text = fio
                        contactsInfoTv.text = buildString {
                            if (phone.startsWith("+")) {
                                append(phone)
                            } else {
                                append("+")
                                append(phone)
                            }
                            append(", ")
                            append(email)
                        }
                        if (contacts.hasError()) {
                            errorTitleTv.text = error
                            errorDescriptionTv.text = errorDescr
                            errorTitleTv.isVisible = true
                            errorDescriptionTv.isVisible = true
                        } else {
                            errorTitleTv.isVisible = false
                            errorDescriptionTv.isVisible = false
                        }
                    }
                }
                // Steps before contacts are open. The name line first gets placeholder text, which
                // the name replaces when data exists. The info line shows only with data, and
                // neither the select nor the change control is offered.
                CheckoutState.STATE_EMPTY,
                CheckoutState.STATE_DELIVERY_OK -> {
                    selectContactsBtn.visibility = View.GONE
                    changeContactsTv.visibility = View.GONE
                    contactsInfoTv.visibility = if (contacts.data != null) View.VISIBLE else View.GONE
                    contactsNameTv.visibility = View.VISIBLE
                    contactsNameTv.setTextColor(resources.getColor(R.color.gray))
                    contactsInfoTv.setTextColor(resources.getColor(R.color.gray))
                    contactsTitleTv.setTextColor(resources.getColor(R.color.gray))
                    contactsNameTv.text = "Сначала выберите способ оплаты"
                    contacts.data?.run {
                        contactsNameTv.text = fio
                        contactsInfoTv.text = buildString {
                            if (!phone.startsWith("+")) append("+")
                            append(phone)
                            append(", ")
                            append(email)
                        }
                        if (contacts.hasError()) {
                            errorTitleTv.text = error
                            errorDescriptionTv.text = errorDescr
                            errorTitleTv.isVisible = true
                            errorDescriptionTv.isVisible = true
                        } else {
                            errorTitleTv.isVisible = false
                            errorDescriptionTv.isVisible = false
                        }
                    }
                }
                // Payment is done but contacts are not, so only the select button is shown. The
                // error views keep their previous state.
                CheckoutState.STATE_DELIVERY_PAYMENT_OK,
                CheckoutState.STATE_ONLY_PAYMENT_ERROR -> {
                    contactsTitleTv.setTextColor(resources.getColor(R.color.black))
                    selectContactsBtn.visibility = View.VISIBLE
                    changeContactsTv.visibility = View.GONE
                    contactsInfoTv.visibility = View.GONE
                    contactsNameTv.visibility = View.GONE
                    Unit
                }
            }
        }

    /**
     * Draws the delivery block from orderStepState and delivery. In the four steps where delivery
     * is chosen it shows either the error look or the full details; in the other four it shows
     * only the select button. Visibility and paint flags are set explicitly in each branch because
     * the same views are reused across redraws.
     */
    private fun updateDeliverySection(delivery: CheckoutViewState.DeliveryState, orderStepState: CheckoutState) {
        with(_binding) {
            when (orderStepState) {
                CheckoutState.STATE_OK,
                CheckoutState.STATE_DELIVERY_PAYMENT_OK,
                CheckoutState.STATE_DELIVERY_CONTACTS_OK,
                CheckoutState.STATE_DELIVERY_OK -> {
                    // In the error look the address is grey and struck through, the type line
                    // shows errorTitle, and the map, comment and description are hidden.
                    if (delivery.hasError()) {
                        deliveryBlock.selectDeliveryBtn.visibility = View.GONE
                        deliveryBlock.mapView.visibility = View.GONE
                        deliveryBlock.commentTv.visibility = View.GONE
                        deliveryBlock.deliveryDescrTv.visibility = View.GONE
                        deliveryBlock.changeDeliveryTv.visibility = View.VISIBLE
                        deliveryBlock.deliveryTypeNameTv.visibility = View.VISIBLE
                        deliveryBlock.deliveryAddressTv.visibility = View.VISIBLE
                        deliveryBlock.errorTitleTv.visibility = View.VISIBLE
                        deliveryBlock.errorDescriptionTv.visibility = View.VISIBLE
                        deliveryBlock.deliveryAddressTv.setTextColor(resources.getColor(R.color.gray))
                        // The strike flag is added with or here and removed with and-inv in the
                        // other branch, so the other paint flags survive both.
                        deliveryBlock.deliveryAddressTv.paintFlags =
                            deliveryBlock.deliveryAddressTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        deliveryBlock.deliveryTypeNameTv.text = delivery.data?.errorTitle
                        deliveryBlock.errorTitleTv.text = delivery.data?.error
                        deliveryBlock.errorDescriptionTv.text = delivery.data?.errorDescr
                        deliveryBlock.deliveryAddressTv.text = delivery.data?.errorAddress
                        // return@with leaves the with block, so for an error the per-type details
                        // and gift receiver lines below are not redrawn.
                        return@with
                    } else {
                        deliveryBlock.deliveryAddressTv.setTextColor(resources.getColor(R.color.black))
                        deliveryBlock.deliveryAddressTv.paintFlags =
                            deliveryBlock.deliveryAddressTv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        deliveryBlock.errorTitleTv.visibility = View.GONE
                        deliveryBlock.errorDescriptionTv.visibility = View.GONE
                        deliveryBlock.selectDeliveryBtn.visibility = View.GONE
                        deliveryBlock.changeDeliveryTv.visibility = View.VISIBLE
                        deliveryBlock.deliveryTypeNameTv.visibility = View.VISIBLE
                        deliveryBlock.mapView.visibility = View.VISIBLE
                        deliveryBlock.deliveryAddressTv.visibility = View.VISIBLE
                        deliveryBlock.commentTv.visibility = View.VISIBLE
                        deliveryBlock.deliveryDescrTv.visibility = View.VISIBLE
                    }
                    // With null data the detail views were made visible above but keep their old
                    // text.
                    delivery.data?.run {
                        // An empty or null comment hides the comment line; otherwise the line
                        // shows the comment.
                        deliveryBlock.commentTv.visibleIf(comment.isNullOrEmpty().not()) { it.text = comment }
                        // Types not listed keep their earlier texts, and only the gift receiver
                        // lines below are updated.
                        when (type) {
                            Delivery.DeliveryType.PICKUP,
                            Delivery.DeliveryType.SHOP -> {
                                // The pin is placed only when the pick point has coordinates;
                                // otherwise the map keeps its last content.
                                val point = selectedPickPoint?.point
                                if (point != null) {
                                    val logoPin = selectedPickPoint?.data?.logo_pin
                                    // Logos already on the image hosts are used as is, others go through the app's URL builder
                                    val logoUrl = if (logoPin != null &&
                                        (logoPin.startsWith("https://content.images.example") ||
                                                logoPin.startsWith("https://cdn.images.example"))
                                    ) {
                                        logoPin
                                    } else {
                                        (requireContext().applicationContext as ChitaiGorodApplication)
                                            .buildImageUrl(logoPin ?: "")
                                    }
                                    mapView.visibility = View.VISIBLE
                                    // Glide loads the logo as a bitmap tied to mapView's host
                                    // lifecycle. Both callbacks clear all map objects before
                                    // adding a single placemark, so repeated redraws never stack
                                    // pins.
                                    Glide.with(mapView).asBitmap().load(logoUrl).into(object :
                                        CustomTarget<Bitmap>() {
                                        override fun onLoadCleared(placeholder: Drawable?) {
                                        }

                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            mapView.map.mapObjects.run {
                                                clear()
                                                // Fallback pin from resources. The anchor (0.5, 1)
                                                // puts the icon's bottom centre on the point.
                                                addPlacemark(point,
                                                    ImageProvider.fromResource(requireContext(), R.drawable.ic_pickpoint_127),
                                                    IconStyle().setAnchor(PointF(0.5f, 1f)))
                                            }
                                            // The camera centres on the point at zoom 15 with
                                            // azimuth and tilt 0, the same move as on success.
                                            mapView.map.move(CameraPosition(point, 15f, 0f, 0f))
                                            super.onLoadFailed(errorDrawable)
                                        }

                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                            // The logo is scaled to 40% per side with filtering,
                                            // so 200×300 becomes 80×120; toInt truncates, so a
                                            // width of 157 gives 62.
                                            val bm = Bitmap.createScaledBitmap(resource,
                                                (resource.width * 0.4).toInt(),
                                                (resource.height * 0.4).toInt(),
                                                true)
                                            mapView.map.mapObjects.run {
                                                clear()
                                                addPlacemark(point,
                                                    ImageProvider.fromBitmap(bm),
                                                    IconStyle().setAnchor(PointF(0.5f, 1f)))
                                            }
                                            mapView.map.move(CameraPosition(point, 15f, 0f, 0f))
                                        }
                                    })
                                }
                                // Type title, a space, then the pick point name, or nothing after
                                // the space when the name is null.
                                deliveryBlock.deliveryTypeNameTv.text = buildString {
                                    append(resources.getString(type.title))
                                    append(" ")
                                    append(selectedPickPoint?.name ?: "")
                                }
                                val fullAddress = selectedPickPoint?.data?.fullAddress
                                // With a non-empty fullAddress the city is put in front with ", ",
                                // so city "Kazan" and "Lenina 1" give "Kazan, Lenina 1", and no
                                // city gives "Lenina 1". Otherwise the user-typed
                                // fullAddressFilledByUser is shown.
                                deliveryBlock.deliveryAddressTv.text = if (!fullAddress.isNullOrEmpty()) {
                                    buildString {
                                        if (!city.isNullOrEmpty()) {
                                            append(city)
                                            if (!fullAddress.isNullOrEmpty()) {
                                                append(", ")
                                            }
                                        }
                                        append(fullAddress)
                                    }
                                } else {
                                    fullAddressFilledByUser
                                }
                                // With a pick point date the text is "Привезем", a space, the date
                                // with its preposition, then ", за <price>" or ", бесплатно".
                                // Without a date only " за <price>" or " бесплатно" follows. A
                                // null price counts as 0.0 and so as free, so a date with price
                                // 0.0 gives "Привезем <date>, бесплатно".
                                deliveryBlock.deliveryDescrTv.text = buildString {
                                    append("Привезем")
                                    if (selectedPickPoint?.deliveryDate != null) {
                                        append(" ")
                                        append(selectedPickPoint?.deliveryDate?.formatDateWithPreposition(true))
                                        // The elvis operator binds tighter than >, so this reads
                                        // (deliveryPrice ?: 0.0) > 0.0.
                                        if (deliveryPrice ?: 0.0 > 0.0) {
                                            append(", за ")
                                            append(this@run.deliveryPrice.formatPrice())
                                        } else {
                                            append(", бесплатно")
                                        }
                                    } else {
                                        if (deliveryPrice ?: 0.0 > 0.0) {
                                            append(" за ")
                                            append(this@run.deliveryPrice.formatPrice())
                                        } else {
                                            append(" бесплатно")
                                        }
                                    }
                                }
                            }
                            // Post hides the map and shows a fixed type name and the user-typed
                            // address. Its service name and date come from selectedCourierService,
                            // with the same date and price rules as the pickup text.
                            Delivery.DeliveryType.POST -> {
                                deliveryBlock.mapView.visibility = View.GONE
                                deliveryBlock.deliveryTypeNameTv.text = "Почта РФ"
                                deliveryBlock.deliveryAddressTv.text = fullAddressFilledByUser
                                deliveryBlock.deliveryDescrTv.text = buildString {
                                    append("Привезет ")
                                    append(selectedCourierService?.name)
                                    if (selectedCourierService?.deliveryDate != null) {
                                        append(" ")
                                        append(selectedCourierService?.deliveryDate?.formatDateWithPreposition(true))
                                        if (deliveryPrice ?: 0.0 > 0.0) {
                                            append(", за ")
                                            append(this@run.deliveryPrice.formatPrice())
                                        } else {
                                            append(", бесплатно")
                                        }
                                    } else {
                                        if (deliveryPrice ?: 0.0 > 0.0) {
                                            append(" за ")
                                            append(this@run.deliveryPrice.formatPrice())
                                        } else {
                                            append(" бесплатно")
                                        }
                                    }
                                }
                            }
                            // In gift mode the type line is hidden and the text starts with
                            // "Доставит" instead of "Привезет". The service, date and price rules
                            // match post.
                            Delivery.DeliveryType.COURIER,
                            Delivery.DeliveryType.COURIER_EXPRESS -> {
                                deliveryBlock.mapView.visibility = View.GONE
                                deliveryBlock.deliveryTypeNameTv.text = resources.getString(type.title)
                                deliveryBlock.deliveryTypeNameTv.isVisible = this.isBookAsGift.not()
                                deliveryBlock.deliveryAddressTv.text = fullAddressFilledByUser

                                deliveryBlock.deliveryDescrTv.text = buildString {
                                    append(if (isBookAsGift) "Доставит " else "Привезет ")
                                    append(selectedCourierService?.name)
                                    if (selectedCourierService?.deliveryDate != null) {
                                        append(" ")
                                        append(selectedCourierService?.deliveryDate?.formatDateWithPreposition(true))
                                        if (deliveryPrice ?: 0.0 > 0.0) {
                                            append(", за ")
                                            append(this@run.deliveryPrice.formatPrice())
                                        } else {
                                            append(", бесплатно")
                                        }
                                    } else {
                                        if (deliveryPrice ?: 0.0 > 0.0) {
                                            append(" за ")
                                            append(this@run.deliveryPrice.formatPrice())
                                        } else {
                                            append(" бесплатно")
                                        }
                                    }
                                }
                            }
                            else -> Unit
                        }
                        // The receiver lines are set for every type but shown only in gift mode
                        // with a non-null value, so leaving gift mode hides them.
                        deliveryBlock.deliveryGiftReceiverName.text = giftReceiverName
                        deliveryBlock.deliveryGiftReceiverName.isVisible = isBookAsGift && giftReceiverName != null

                        deliveryBlock.deliveryGiftReceiverPhone.text = "+$giftReceiverPhone"
                        deliveryBlock.deliveryGiftReceiverPhone.isVisible = isBookAsGift && giftReceiverPhone != null
                    }
                }
                // Delivery is not chosen yet, so only the select button remains and every detail
                // and error view is hidden.
                CheckoutState.STATE_ONLY_PAYMENT_ERROR,
                CheckoutState.STATE_WITHOUT_DELIVERY_ERROR,
                CheckoutState.STATE_CONTACTS_OK,
                CheckoutState.STATE_EMPTY -> {
                    deliveryBlock.selectDeliveryBtn.visibility = View.VISIBLE
                    deliveryBlock.changeDeliveryTv.visibility = View.GONE
                    deliveryBlock.deliveryTypeNameTv.visibility = View.GONE
                    deliveryBlock.mapView.visibility = View.GONE
                    deliveryBlock.deliveryAddressTv.visibility = View.GONE
                    deliveryBlock.commentTv.visibility = View.GONE
                    deliveryBlock.deliveryDescrTv.visibility = View.GONE
                    deliveryBlock.errorTitleTv.visibility = View.GONE
                    deliveryBlock.errorDescriptionTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the total and the bottom buttons from the whole view state. The total adds cart
     * totalSum to deliveryPrice, with null taken as 0, so 1200 and 150.0 show 1350.0 formatted. A
     * create button appears only in STATE_OK with no section in error, and it is the SBP one when
     * SBP is selected. Every other case shows buttonPaymentContinue, which leads to the next
     * unfinished section or to a section in error.
     */
    private fun updateContinueButton(checkoutState: CheckoutViewState) {
        with(_binding) {
            val payload = checkoutState.paymentState
            val orderStepState = checkoutState.orderStepState
            val cartInfo = payload?.orderPaymentData?.cart?.cartInfo
            val price = (cartInfo?.totalSum?.toDouble() ?: 0.0) + (cartInfo?.deliveryPrice ?: 0.0)
            totalPriceTv.text = price.formatPrice()
            val readyToCreate = orderStepState == CheckoutState.STATE_OK && !checkoutState.hasAnyError()
            buttonPaymentContinue.isVisible = !readyToCreate
            if (readyToCreate) {
                buttonCreateOrder.isVisible = payload?.selectedType?.isSbp != true
                buttonCreateOrderSbp.isVisible = payload?.selectedType?.isSbp == true
            } else {
                buttonCreateOrder.isVisible = false
                buttonCreateOrderSbp.isVisible = false
            }
            // Without errors the step picks the next section: payment after delivery alone or
            // after delivery and contacts, contacts after delivery and payment, and delivery or
            // the gift receiver in the remaining steps.
            if (!checkoutState.hasAnyError()) {
                when (orderStepState) {
                    CheckoutState.STATE_DELIVERY_CONTACTS_OK -> {
                        buttonPaymentContinue.text = "Выбрать способ оплаты"
                        buttonPaymentContinue.setOnClick { onChangePaymentClicked(this, it) }
                    }
                    CheckoutState.STATE_DELIVERY_PAYMENT_OK -> {
                        buttonPaymentContinue.text = "Указать получателя"
                        buttonPaymentContinue.setOnClick { onChangeContactsClicked(this, it) }
                    }
                    CheckoutState.STATE_DELIVERY_OK -> {
                        buttonPaymentContinue.text = "Выбрать способ оплаты"
                        buttonPaymentContinue.setOnClick { onChangePaymentClicked(this, it) }
                    }
                    CheckoutState.STATE_ONLY_PAYMENT_ERROR -> {
                        buttonPaymentContinue.text =
                            if (checkoutState.isBookAsGift) "Указать получателя" else "Выбрать способ получения"
                        buttonPaymentContinue.setOnClick { onChangeDeliveryClicked(this, it) }
                    }
                    CheckoutState.STATE_WITHOUT_DELIVERY_ERROR -> {
                        buttonPaymentContinue.text =
                            if (checkoutState.isBookAsGift) "Указать получателя" else "Выбрать способ получения"
                        buttonPaymentContinue.setOnClick { onChangeDeliveryClicked(this, it) }
                    }
                    CheckoutState.STATE_CONTACTS_OK -> {
                        buttonPaymentContinue.text =
                            if (checkoutState.isBookAsGift) "Указать получателя" else "Выбрать способ получения"
                        buttonPaymentContinue.setOnClick { onChangeDeliveryClicked(this, it) }
                    }
                    CheckoutState.STATE_EMPTY -> {
                        buttonPaymentContinue.text =
                            if (checkoutState.isBookAsGift) "Указать получателя" else "Выбрать способ получения"
                        buttonPaymentContinue.setOnClick { onChangeDeliveryClicked(this, it) }
                    }
                    // Here the continue button is hidden but still gets its text, which is copied
                    // onto buttonCreateOrder. Cash orders read as a plain create; other payment
                    // types read as create and pay. All three buttons submit the same way.
                    CheckoutState.STATE_OK -> {
                        buttonPaymentContinue.text =
                            if (payload?.selectedType?.id == PaymentType.PaymentTypeId.CASH_PAY_TYPE_ID) {
                                "Оформить заказ"
                            } else {
                                "Оформить и перейти к оплате"
                            }
                        buttonCreateOrder.text = buttonPaymentContinue.text
                        buttonPaymentContinue.setOnClick {
                            checkoutViewModel.submitOrder()
                        }
                        buttonCreateOrder.setOnClick {
                            checkoutViewModel.submitOrder()
                        }
                        buttonCreateOrderSbp.setOnClick {
                            checkoutViewModel.submitOrder()
                        }
                    }
                }

            } else {
                // Point the button at the section that has an error
                if (checkoutState.contactsState.hasError()) {
                    buttonPaymentContinue.text = "Указать получателя"
                    buttonPaymentContinue.setOnClick { onChangeContactsClicked(this, it) }
                }
                // These checks run in sequence and each overrides the one before, so delivery
                // beats payment and payment beats contacts; with both payment and delivery in
                // error the button leads to delivery.
                if (checkoutState.paymentState.hasError()) {
                    buttonPaymentContinue.text = "Выбрать способ оплаты"
                    buttonPaymentContinue.setOnClick { onChangePaymentClicked(this, it) }
                }
                if (checkoutState.deliveryState.hasError()) {
                    buttonPaymentContinue.text =
                        if (checkoutState.isBookAsGift) "Указать получателя" else "Выбрать способ получения"
                    buttonPaymentContinue.setOnClick { onChangeDeliveryClicked(this, it) }
                }
            }
        }
    }

    /**
     * Draws the payment block. It records sbpSelected and cloudPaymentSelected and runs
     * updatePaymentOptions first. It then either locks the block while a selection is pending or
     * applies the step's look, which may override the enabled flags just set. The final
     * certificate switch state is reported to the view model only outside the pending case.
     */
    private fun updatePaymentSection(payload: CheckoutViewState.PaymentState, orderStepState: CheckoutState) {
        with(_binding.paymentBlock) {
            selectedPaymentTv.isVisible = true
            // This is the fallback text for the bonus switch; updatePaymentOptions replaces it
            // with the plural form when bonuses can be used.
            userBonusesSwitch.text = "Списать ${payload.orderPaymentData?.actualBonuses ?: 0} бонусов"
            sbpSelected = payload.selectedType?.isSbp ?: false
            cloudPaymentSelected = payload.selectedType?.isCloudPayment ?: false
            updatePaymentOptions(payload.orderPaymentData, payload.selectedType, payload.previousPaymentType)
            if (payload.isSelectionPending) {
                setPaymentSelectionDisabled(checkoutViewModel.getArgs()?.isBookAsGift ?: false)
            } else {
                when (orderStepState) {
                    CheckoutState.STATE_OK,
                    CheckoutState.STATE_DELIVERY_PAYMENT_OK,
                    CheckoutState.STATE_ONLY_PAYMENT_ERROR,
                    CheckoutState.STATE_WITHOUT_DELIVERY_ERROR -> {
                        selectPaymentBtn.visibility = View.GONE
                        changePaymentTv.visibility = View.VISIBLE
                        if (checkoutViewModel.isGiftCertificateEnabled()) {
                            // The certificate controls stay usable despite an error only for this
                            // exact message, compared including its trailing space. It also
                            // requires that the cart reports a certificate in use and that the
                            // bonus switch is off.
                            val needEnabled =
                                if (payload.hasError() && payload.orderPaymentData?.error == "Нет доступных способов оплаты " &&
                                    payload.orderPaymentData!!.cart.cartInfo?.isGiftCertUsed == true && !userBonusesSwitch.isChecked) {
                                    true
                                } else false
                            // Certificate controls are usable with no error and bonuses off, or in
                            // the needEnabled case. Bonuses are usable only with no error and no
                            // certificate checked.
                            useGiftCertificateSwitch.isEnabled =
                                (!payload.hasError() && !userBonusesSwitch.isChecked) || needEnabled
                            giftCertificateBtn.isEnabled =
                                (!payload.hasError() && !userBonusesSwitch.isChecked) || needEnabled
                            userBonusesSwitch.isEnabled =
                                if ((payload.hasError() || useGiftCertificateSwitch.isChecked)) false else true
                        } else {
                            userBonusesSwitch.isEnabled = !payload.hasError()
                            useGiftCertificateSwitch.isEnabled = false
                            giftCertificateBtn.isEnabled = false
                            useGiftCertificateSwitch.visibility = View.GONE
                        }
                        paymentTitleTv.setTextColor(resources.getColor(R.color.black))
                        selectedPaymentTv.text = payload.selectedType?.title
                        if (payload.hasError()) {
                            errorTitleTv.text = payload.orderPaymentData?.error
                            errorDescriptionTv.text = payload.orderPaymentData?.errorDescr
                            errorTitleTv.visibility = View.VISIBLE
                            errorDescriptionTv.visibility = View.VISIBLE
                            selectedPaymentTv.paintFlags = selectedPaymentTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            selectedPaymentTv.setTextColor(resources.getColor(R.color.gray))
                            // With an error, the struck-through type is hidden entirely while a
                            // certificate is checked.
                            selectedPaymentTv.isVisible = if (useGiftCertificateSwitch.isChecked) false else true
                        } else {
                            errorTitleTv.visibility = View.GONE
                            errorDescriptionTv.visibility = View.GONE
                            selectedPaymentTv.paintFlags =
                                selectedPaymentTv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            selectedPaymentTv.setTextColor(resources.getColor(R.color.black))
                        }
                    }
                    // Before delivery is chosen the block stays locked, with gift-aware
                    // placeholder text.
                    CheckoutState.STATE_CONTACTS_OK,
                    CheckoutState.STATE_EMPTY -> {
                        setPaymentSelectionDisabled(checkoutViewModel.getArgs()?.isBookAsGift ?: false)
                    }
                    // Delivery is chosen, but payment is not part of the step yet. Without an
                    // error the select button is offered. With one, the change link and error
                    // texts show and the selected type is hidden.
                    CheckoutState.STATE_DELIVERY_CONTACTS_OK,
                    CheckoutState.STATE_DELIVERY_OK -> {
                        if (payload.hasError()) {
                            selectPaymentBtn.visibility = View.GONE
                            changePaymentTv.visibility = View.VISIBLE
                            errorTitleTv.text = payload.orderPaymentData?.error
                            errorDescriptionTv.text = payload.orderPaymentData?.errorDescr
                            errorTitleTv.visibility = View.VISIBLE
                            errorDescriptionTv.visibility = View.VISIBLE
                            selectedPaymentTv.paintFlags = selectedPaymentTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            selectedPaymentTv.setTextColor(resources.getColor(R.color.gray))
                            selectedPaymentTv.isVisible = false
                        } else {
                            selectedPaymentTv.setTextColor(resources.getColor(R.color.black))
                            paymentTitleTv.setTextColor(resources.getColor(R.color.black))
                            changePaymentTv.visibility = View.GONE
                            selectPaymentBtn.visibility = View.VISIBLE
                            errorTitleTv.visibility = View.GONE
                            errorDescriptionTv.visibility = View.GONE
                        }
                        // Here the exclusion follows the switches' current checked state, which
                        // updatePaymentOptions set from the feature flag just before.
                        if (checkoutViewModel.isGiftCertificateEnabled()) {
                            userBonusesSwitch.isEnabled = !useGiftCertificateSwitch.isChecked
                            useGiftCertificateSwitch.isEnabled = !userBonusesSwitch.isChecked
                            giftCertificateBtn.isEnabled = !userBonusesSwitch.isChecked
                        } else {
                            userBonusesSwitch.isEnabled = true
                            useGiftCertificateSwitch.isVisible = false
                            useGiftCertificateSwitch.isEnabled = false
                            giftCertificateBtn.isEnabled = false
                        }
                    }
                }
                // Runs after each non-pending branch, so the view model sees the certificate
                // switch as finally set in this redraw.
                checkoutViewModel.setCertificateEnabled(useGiftCertificateSwitch.isChecked)
            }
        }
    }

    /**
     * Navigates to the thank-you screen through the app-wide directions. A null web payment URL
     * becomes an empty string, and the payment type name passed on is read from
     * checkoutViewModel.getPaymentTypeName().
     */
    private fun openOrderResult(
        orderId: Long,
        deliveryDate: Long?,
        isSbp: Boolean,
        isCloudPayment: Boolean,
        totalAmount: Float,
        flocktoryBanner: FlocktoryBanner?,
        webPaymentUrl: String?,
        timeLeftToPaySeconds: Int,
        paymentTypeName: String?,
        isBookAsGift: Boolean,
    ) {
        // A null delivery date is passed as 0L.
        navigateToPath(
            AppNavDirections.toThankYouAction(
                orderId = orderId,
                deliveryDate = deliveryDate ?: 0L,
                flocktoryBanner = flocktoryBanner,
                webPaymentUrl = webPaymentUrl ?: "",
                paymentTypeName = checkoutViewModel.getPaymentTypeName(),
                isBookAsGift = isBookAsGift,
                totalAmount = totalAmount,
                timeLeftToPaySeconds = timeLeftToPaySeconds,
                isSbpPayment = isSbp,
                isCloudPayment = isCloudPayment
            )
        )
    }

    /**
     * Wires the toolbar back action, retry, and the select and change handlers of the delivery,
     * payment and contacts blocks. The change handlers get the binding so they can click the
     * matching select button.
     */
    override fun initViews() = with(_binding) {
        toolbarLayout.toolbar.setupToolbar(
            NavigationAction.BACK,
            ToolbarTheme.AZURE,
            getString(R.string.create_order_toolbar_title)
        ) {
            onBackClicked(toolbarLayout.toolbar)
        }
        stateViewFlipper.setRetryMethod { onRetryClicked() }
        deliveryBlock.selectDeliveryBtn.setOnClick {
            onSelectDeliveryClicked(it)
        }
        deliveryBlock.changeDeliveryTv.setOnClick {
            onChangeDeliveryClicked(this, it)
        }
        paymentBlock.selectPaymentBtn.setOnClick {
            onSelectPaymentClicked(it)
        }
        paymentBlock.changePaymentTv.setOnClick {
            onChangePaymentClicked(this, it)
        }
        contactsBlock.selectContactsBtn.setOnClick {
            onSelectContactsClicked(it)
        }
        contactsBlock.changeContactsTv.setOnClick {
            onChangeContactsClicked(this, it)
        }

        // The delivery map is a static preview: setNoninteractive turns off user interaction with
        // it.
        mapView.setNoninteractive(true)
    }

    /**
     * Both observers capture the binding read here, so they draw into the views that existed when
     * observation began.
     */
    override fun onViewCreatedExtra() {
        val binding = _binding
        observeLiveData(checkoutViewModel.getConfirmationState()) {
            handleOrderResult(binding, it)
        }
        observeLiveData(checkoutViewModel.getCreateOrderEvents()) {
            handleOrderEvent(binding, it)
        }
    }

    /**
     * The order is cleared here as well, so it is cleared even when the fragment goes away without
     * a back press; on back, clearOrder therefore runs twice.
     */
    override fun onDestroy() {
        checkoutViewModel.clearOrder()
        super.onDestroy()
    }

    /**
     * initArgs must run before updateGiftSection. That method reads the arguments back through
     * getArgs and starts the first load with isOrderTypeChanged false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutViewModel.initArgs(
            args.count,
            args.isBookAsGift,
            args.isGiftWrap,
            args.preorderCart
        )
        updateGiftSection(false)
    }

    /**
     * Clears the order draft and pops the back stack like the toolbar back, then returns true.
     */
    override fun isEnabled(): Boolean {
        checkoutViewModel.clearOrder()
        findNavController().popBackStack()
        return true
    }

    /**
     * MapKit and the map are stopped before super.onStop, while the binding can still reach the
     * map view. This pairs with the start in onStart.
     */
    override fun onStop() {
        MapKitFactory.getInstance().onStop()
        mapView.onStop()
        super.onStop()
    }

    /**
     * Disposables are cleared together with the view, while the fragment-scoped view model itself
     * lives until the fragment is destroyed.
     */
    override fun onDestroyView() {
        checkoutViewModel.clearDisposables()
        super.onDestroyView()
    }

    /**
     * MapKit and the map start after super.onStart, the reverse order of onStop.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        mapView.onStart()
    }

    /**
     * Resolved through the binding on each access, so it is valid only while the view exists, as
     * onStart and onStop require.
     */
    val mapView: MapView
        get() = _binding.deliveryBlock.mapView
}
