/*
 * Shows the pickup and shop delivery options during checkout, along with a map preview and details
 * for the chosen pick point. onCreate asks the activity-scoped DeliveryViewModel to load the
 * delivery tab, and onViewCreatedExtra observes four of its LiveData states. The tab result binds
 * one card per delivery type and renders the selected pick point. The select and change buttons
 * both trigger loadPickPoints, whose state drives the button's spinner and label. Tapping an
 * available card requests a delivery type, and a successful result navigates to the pickup map.
 * MapKit start and stop are paired across onStart and onStop.
 */
package ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup

import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.formatDateWithPreposition
import app.extensions.formatPrice
import app.extensions.setOnClick
import extensions.showIf
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryType
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.model.PickPoint
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.databinding.FragmentPickupDeliveryTypeBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ui.checkout.delivery.DeliveryEventsViewModel
import app.delivery.DeliveryViewModel
import app.state.LoadResult
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider

/**
 * BaseFragment inflates the layout from the given id. Binding is then read from the fragment's
 * view, so binding and mapView are only usable between view creation and view destruction.
 */
class PickupDeliveryTypeFragment : BaseFragment(R.layout.fragment_pickup_delivery_type) {

    private val binding by viewBinding(FragmentPickupDeliveryTypeBinding::bind)
    /**
     * This is a getter, not a stored field. Each access goes through binding, so onStart, onStop
     * and the Glide callbacks always reach the MapView of the current view hierarchy.
     */
    val mapView: MapView get() = binding.mapView

    /**
     * Both view models come from activityViewModels, so their state is shared with every fragment
     * of the same host activity. This one loads the tab, the pick points and the chosen delivery
     * type.
     */
    private val pickupViewModel: DeliveryViewModel by activityViewModels()
    /**
     * It is used only to post an Empty error event when a delivery type request enters Loading.
     */
    private val orderViewModel: DeliveryEventsViewModel by activityViewModels()

    /**
     * MapKit and the map view are stopped before super.onStop(), while the view is still there.
     * This pairs with the start calls in onStart.
     */
    override fun onStop() {
        MapKitFactory.getInstance().onStop()
        mapView.onStop()
        super.onStop()
    }

    /**
     * A new dialog is built and shown expanded on every call, before its views are filled. Each
     * optional section keeps its layout-defined visibility unless the matching pick point field is
     * non-empty. It is reached from the actionButton listener set in renderSelectedDelivery.
     */
    fun showPickPointInfo(pickPoint: PickPoint, orderDelivery: OrderDelivery) {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext()).apply {
                // The content view must be set before any findViewById below. Those lookups return
                // null for ids missing from this layout, which is why each one is followed by a ?.
                // call.
                setContentView(R.layout.pick_point_info_bottom_sheet)
                show()

                // This opens the sheet fully instead of at the collapsed peek height that
                // BottomSheetBehavior uses by default.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        // The title depends only on orderDelivery.type: SHOP gives the store heading, and every
        // other type, PICKUP included, gives the pick-up point heading.
        bottomSheetDialog.findViewById<TextView>(R.id.bsTitle)?.apply {
            text =
                if (orderDelivery.type == Delivery.DeliveryType.SHOP)
                    "Информация о магазине"
                else "Информация о пункте самовывоза"
        }
        bottomSheetDialog.findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
            dismissPickPointInfo(bottomSheetDialog, it)

        }

        // Subway and full address pass showIf a non-empty check on the value. The block receives
        // the TextView and writes the text into it.
        bottomSheetDialog.findViewById<TextView>(R.id.subway)?.apply {
            showIf(!pickPoint.data?.subway.isNullOrEmpty()) {
                bindSubway(pickPoint, it)
            }
        }
        bottomSheetDialog.findViewById<TextView>(R.id.tvFullAddress)?.apply {
            showIf(!pickPoint.data?.fullAddress.isNullOrEmpty()) {
                bindFullAddress(pickPoint, it)
            }
        }

        // The how-to-get and schedule sections follow one pattern. A null or empty value leaves
        // both the title and the body as the layout defines them, and a non-empty value makes both
        // visible and sets the body text.
        pickPoint.data?.hotToGet?.let {
            if (it.isNotEmpty()) {
                val howToGetTitle = bottomSheetDialog.findViewById<TextView>(R.id.tvHowToGetTitle)
                val howToGet = bottomSheetDialog.findViewById<TextView>(R.id.tvHowToGet)
                howToGetTitle?.visibility = VISIBLE
                howToGet?.visibility = VISIBLE
                howToGet?.text = pickPoint.data?.hotToGet
            }
        }
        pickPoint.data?.schedule?.let {
            if (it.isNotEmpty()) {
                val scheduleTitle = bottomSheetDialog.findViewById<TextView>(R.id.tvFullScheduleTitle)
                val schedule = bottomSheetDialog.findViewById<TextView>(R.id.tvFullSchedule)
                scheduleTitle?.visibility = VISIBLE
                schedule?.visibility = VISIBLE
                schedule?.text = pickPoint.data?.schedule
            }
        }
    }

    private fun bindSubway(pickPoint: PickPoint, subwayTextView: TextView) {
        subwayTextView.text = pickPoint.data?.subway
    }

    /**
     * Unlike bindSubway, this also sets the view to VISIBLE right after setting the text.
     */
    private fun bindFullAddress(pickPoint: PickPoint, fullAddressTextView: TextView) {
        fullAddressTextView.text = pickPoint.data?.fullAddress
        fullAddressTextView.visibility = VISIBLE
    }

    private fun dismissPickPointInfo(bottomSheetDialog: BottomSheetDialog, it: View) {
        bottomSheetDialog.dismiss()
    }

    /**
     * The pick point load state is handled in three separate when blocks, each acting on one case.
     * Success stops the spinner and refreshes the label, Loading starts the spinner, and Failure
     * stops it and refreshes the label. Initial changes nothing. Each when ends in .let {}, which
     * makes it an expression, so the compiler requires every LoadResult subtype to be listed.
     */
    private fun handlePickPointsResult(result: LoadResult<*>) {
        when (result) {
            is LoadResult.Initial,
            is LoadResult.Loading,
            is LoadResult.Failure -> {
            }

            is LoadResult.Success<*> -> {

                @Suppress("UNCHECKED_CAST")
                val data = result.data as List<Any>

                // The label is recomputed after loading because it depends on the view model's
                // currently selected type, not on the list that was just loaded.
                binding.buttonSelectPickup.setLoading(false)
                updateSelectButtonText()


            }
        }.let {}

        when (result) {
            is LoadResult.Loading -> {
                binding.buttonSelectPickup.setLoading(true)
            }

            is LoadResult.Initial, is LoadResult.Failure,
            is LoadResult.Success<*> -> {
            }
        }.let {}

        when (result) {
            is LoadResult.Initial,
            is LoadResult.Loading,
            is LoadResult.Success<*> -> {
            }

            is LoadResult.Failure -> {
                // Every throwable falls into else, so any failure gets the same button reset as a
                // success.
                when (result.throwable) {
                    else -> {
                        binding.buttonSelectPickup.setLoading(false)
                        updateSelectButtonText()
                    }
                }
            }
        }.let {}
    }

    /**
     * This runs on each selectedDelivery emission. It first restyles the card for that delivery's
     * type and then redraws the selected pick point panel.
     */
    private fun handleSelectedDelivery(delivery: Delivery) {
        bindDeliveryOption(delivery, delivery.type)
        renderSelectedDelivery(delivery)
    }

    /**
     * Only Success renders. Initial, Loading and Failure leave the previously bound cards as they
     * are.
     */
    private fun handleTabResult(result: LoadResult<*>) {
        when (result) {
            is LoadResult.Initial,
            is LoadResult.Loading,
            is LoadResult.Failure -> {
            }

            is LoadResult.Success<*> -> {

                // The cast is unchecked, so a payload that is not a DeliveryTab throws
                // ClassCastException here rather than rendering.
                @Suppress("UNCHECKED_CAST")
                val data = result.data as DeliveryTab

                renderDeliveryTab(data)

            }
        }.let {}
    }

    /**
     * On Success the payload is taken as the chosen DeliveryType and passed to the pickup map
     * destination. Loading is handled separately below, before any result arrives.
     */
    private fun handleDeliveryTypeResult(result: LoadResult<*>) {
        when (result) {
            is LoadResult.Initial,
            is LoadResult.Loading,
            is LoadResult.Failure -> {
            }

            is LoadResult.Success<*> -> {

                @Suppress("UNCHECKED_CAST")
                val data = result.data as DeliveryType
                navigateToPath(
                    AppNavDirections.pickupMapAction(
                        data
                    )
                )
            }
        }.let {}

        when (result) {
            is LoadResult.Loading -> {
                // Empty is posted to the shared error event as soon as the type request starts
                // loading.
                orderViewModel.getMutableErrorEvent().setValue(Empty())

            }

            is LoadResult.Initial, is LoadResult.Failure,
            is LoadResult.Success<*> -> {
            }
        }.let {}

    }

    /**
     * This shows either the select button, when no pick point is chosen, or the info panel with a
     * map preview and a summary. The marker image comes from one of three sources, tried in order.
     * The first is a bitmap already held by the pick point. The second is the logo loaded by Glide
     * and scaled. The third is the ic_location drawable, used when there is no logo URL or the
     * load fails. Every path clears existing placemarks first, so one marker is shown at a time.
     */
    private fun renderSelectedDelivery(delivery: Delivery) {

        with(binding) {
            val orderDelivery = delivery.orderDelivery
            val selectedPickPoint = orderDelivery.selectedPickPoint
            if (selectedPickPoint != null) {

                buttonSelectPickup.visibility = View.GONE
                selectedPickpointInfonCL.visibility = VISIBLE

                if (selectedPickPoint.bitmap != null) {
                    mapView.visibility = VISIBLE
                    mapView.map?.apply {
                        mapObjects?.clear()
                        mapObjects.addPlacemark(
                            selectedPickPoint.point,
                            ImageProvider.fromBitmap(
                                selectedPickPoint.bitmap
                            ),
                            IconStyle().apply {
                                // Anchor (0.5, 1.0) pins the bottom centre of the icon to the
                                // point, so a pin-shaped image points at the location. The
                                // CameraPosition below uses zoom 15 with azimuth and tilt 0.
                                anchor = PointF(0.5f, 1.0f)
                            }
                        )
                        move(
                            CameraPosition(
                                selectedPickPoint.point,
                                15f,
                                0f,
                                0f
                            )
                        )
                    }
                } else {
                    // The point is captured in a local because the Glide callbacks run later and
                    // place the marker with it.
                    val coordinates = selectedPickPoint.point
                    // Логотипы с этих хостов загружаются напрямую, остальные — через buildImageUrl
                    val logoUrl =
                        if (selectedPickPoint.data?.logo_pin?.startsWith("https://content.images.example") == true) {
                            selectedPickPoint.data?.logo_pin
                        } else if (selectedPickPoint.data?.logo_pin?.startsWith("https://cdn.images.example") == true) {
                            selectedPickPoint.data?.logo_pin
                        } else {
                            // Any other non-null logo_pin is passed to the application's
                            // buildImageUrl. A null logo_pin leaves logoUrl null and falls through
                            // to the run branch below.
                            selectedPickPoint.data?.logo_pin?.let {
                                (requireContext().applicationContext as ChitaiGorodApplication).buildImageUrl(it)
                            }
                        }

                    logoUrl?.let {
                        // Glide.with(mapView) ties the request to the host of that view. The
                        // bitmap arrives asynchronously in the CustomTarget.
                        Glide.with(mapView)
                            .asBitmap()
                            .load(it)

                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Уменьшаем иконку до 40% от оригинального размера
                                    val scaledWidth = (resource.width * 0.4).toInt()
                                    val scaledHeight =
                                        (resource.height * 0.4).toInt()
                                    // For example, a 200x100 logo becomes 80x40. The true flag
                                    // turns on filtering while scaling.
                                    val scaledBitmap =
                                        Bitmap.createScaledBitmap(
                                            resource,
                                            scaledWidth,
                                            scaledHeight,
                                            true
                                        )

                                    mapView.visibility = VISIBLE
                                    mapView.map?.apply {
                                        mapObjects?.clear()
                                        mapObjects.addPlacemark(
                                            coordinates,
                                            ImageProvider.fromBitmap(
                                                scaledBitmap
                                            ),
                                            IconStyle().apply {
                                                anchor =
                                                    PointF(
                                                        0.5f,
                                                        1.0f
                                                    )
                                            }
                                        )
                                        move(
                                            CameraPosition(
                                                coordinates,
                                                15f,
                                                0f,
                                                0f
                                            )
                                        )
                                    }
                                }

                                // On failure the generic ic_location pin is placed at the same
                                // point and zoom, so the preview still shows the location.
                                override fun onLoadFailed(
                                    errorDrawable: Drawable?
                                ) {
                                    mapView.visibility = VISIBLE
                                    mapView.map?.apply {
                                        mapObjects?.clear()
                                        mapObjects.addPlacemark(
                                            coordinates,
                                            ImageProvider.fromResource(
                                                requireContext(),
                                                R.drawable.ic_location
                                            ),
                                            IconStyle().apply {
                                                anchor = PointF(0.5f, 1.0f)
                                            }
                                        )
                                        move(
                                            CameraPosition(
                                                coordinates,
                                                15f,
                                                0f,
                                                0f
                                            )
                                        )
                                    }
                                    // The call is forwarded to the base CustomTarget after the
                                    // fallback marker is placed.
                                    super.onLoadFailed(errorDrawable)
                                }

                                // This is required by CustomTarget. It does nothing because the
                                // scaled bitmap was already handed to the map in onResourceReady.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    } ?: run {
                        // This is reached only when logoUrl is null. It places the same fallback
                        // pin as onLoadFailed without attempting a network load.
                        mapView.visibility = VISIBLE
                        mapView.map?.apply {
                            mapObjects?.clear()
                            mapObjects.addPlacemark(
                                coordinates,
                                ImageProvider.fromResource(
                                    requireContext(),
                                    R.drawable.ic_location
                                ),
                                IconStyle().apply {
                                    anchor = PointF(0.5f, 1.0f)
                                }
                            )
                            move(
                                CameraPosition(coordinates, 15f, 0f, 0f)
                            )
                        }
                    }
                }

                // The pick point name goes into descriptionText and the full address into
                // nameText.
                descriptionText.text = selectedPickPoint.name
                nameText.text = selectedPickPoint.data?.fullAddress

                // Builds the line shown in addressText. With a delivery date it reads "Привезем
                // <date>, за <price>" or "Привезем <date>, бесплатно". Without a date the comma is
                // dropped, so price 0.0 gives "Привезем бесплатно".
                val builder = StringBuilder()
                builder.append("Привезем")
                selectedPickPoint.deliveryDate?.let { deliveryDate ->

                    builder.append(" ")
                        .append(deliveryDate.formatDateWithPreposition(true))

                    // A null price is mapped to 0.0 for the comparison. Only strictly positive
                    // prices are printed, and both null and 0.0 show as free.
                    if ((orderDelivery.deliveryPrice ?: 0.0) > 0.0) {
                        builder.append(", за ").append(
                            orderDelivery.deliveryPrice.formatPrice()
                        )
                    } else {
                        builder.append(", бесплатно")
                    }
                }
                    ?: run {
                        if ((orderDelivery.deliveryPrice ?: 0.0) > 0.0) {
                            builder.append(" ").append("за ").append(
                                orderDelivery.deliveryPrice.formatPrice()
                            )
                        } else {
                            builder.append(" ").append("бесплатно")
                        }
                    }


                val deliveryTestAs = builder.toString()


                addressText.text = deliveryTestAs


                // Each render replaces the listener, so the sheet always opens for the pick point
                // and delivery from the latest render.
                actionButton.setOnClickListener {
                    onPickPointClick(selectedPickPoint, orderDelivery, it)
                }



            } else {
                // With no pick point chosen, the info panel is hidden and the select button is
                // shown again.
                buttonSelectPickup.visibility = VISIBLE
                selectedPickpointInfonCL.visibility = View.GONE
            }
        }
    }

    private fun onPickPointClick(selectedPickPoint: PickPoint, delivery: OrderDelivery, it: View) {
        showPickPointInfo(selectedPickPoint, delivery)
    }

    /**
     * The select and change buttons lead to the same loadPickPoints call. The map is made
     * noninteractive so it works as a static preview.
     */
    override fun initViews() {
        with(binding) {
            buttonSelectPickup.setOnClick { onSelectClick(it) }
            buttonChangePickup.setOnClick { onChangeClick(it) }
        }
        mapView.setNoninteractive(true)
    }

    /**
     * Subscriptions are registered after the view exists because every handler writes into
     * binding. Each state is paired with one handler method reference through BaseFragment's
     * observeLiveData.
     */
    override fun onViewCreatedExtra() {

        observeLiveData(pickupViewModel.deliveryState, ::handleTabResult)
        observeLiveData(pickupViewModel.deliveryTypeShowState, ::handleDeliveryTypeResult)
        observeLiveData(pickupViewModel.pickPointsShowState, ::handlePickPointsResult)
        observeLiveData(pickupViewModel.selectedDelivery, ::handleSelectedDelivery)
    }

    private fun onSelectClick(view: View) {

        pickupViewModel.loadPickPoints()
    }

    private fun onChangeClick(view: View) {

        pickupViewModel.loadPickPoints()
    }

    /**
     * The tab load is requested before the view exists. The result reaches handleTabResult once
     * deliveryState is observed in onViewCreatedExtra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickupViewModel.loadDeliveryTab()
    }

    /**
     * Binds a card for every delivery in the tab, and a null list binds nothing. Each delivery
     * marked selected is rendered into the panel and passed to selectDelivery. If several are
     * marked, they render in list order and the last one stays on screen.
     */
    private fun renderDeliveryTab(data: DeliveryTab) {

        with(binding) {
            data.deliveries?.forEach { delivery ->

                bindDeliveryOption(delivery, delivery.type)

                if (delivery.selected) {
                    renderSelectedDelivery(delivery)

                    pickupViewModel.selectDelivery(delivery)
                }
            }
        }

    }

    /**
     * The label reads the view model's current type, not the result being handled. PICKUP shows
     * R.string.change, and any other value shows R.string.select.
     */
    private fun updateSelectButtonText() {
        binding.buttonSelectPickup.text =
            getString(if (pickupViewModel.getSelectedDeliveryType() == Delivery.DeliveryType.PICKUP) R.string.change else R.string.select)
    }

    private fun onPickupUnavailableClick(view: View) {
    }

    private fun onPickupClick(view: View) {

        // The outcome comes back through deliveryTypeShowState, and on Success
        // handleDeliveryTypeResult opens the pickup map.
        pickupViewModel.selectDeliveryType(DeliveryType.PICKUP)
    }

    private fun onShopUnavailableClick(view: View) {
    }

    private fun onShopClick(view: View) {

        // Same flow as onPickupClick, but for SHOP.
        pickupViewModel.selectDeliveryType(DeliveryType.SHOP)
    }

    /**
     * SHOP binds the footer card and PICKUP binds the info card, and other types change nothing.
     * Availability decides clickability, the click handler, the subtitle, the colours and the
     * background. Selected only changes the background of an available card.
     */
    private fun bindDeliveryOption(delivery: Delivery, type: DeliveryType) {
        with(binding) {

            when (type) {
                Delivery.DeliveryType.SHOP -> {
                    footerLayout.isClickable = delivery.available
                    footerLayout.isFocusable = delivery.available

                    statusText.text = (delivery.description)

                    if (delivery.available) {

                        footerLayout.background = androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            if (delivery.selected) R.drawable.rectangle_5_copy_22 else R.drawable.rectangle_5
                        )
                        footerLayout.setOnClickListener { onShopClick(it) }
                        val builder = StringBuilder()

                        // With a date the subtitle is "<date>, за <price>", or "<date>, бесплатно"
                        // when the price is null or 0.0. Without a date, priceTitle is used as
                        // given.
                        if (delivery.orderDelivery.deliveryDate != null) {


                            builder.append(
                                delivery.orderDelivery.deliveryDate?.formatDateWithPreposition(
                                    true
                                )
                            )
                            if ((delivery.orderDelivery.deliveryPrice ?: 0.0) > 0.0) {
                                builder.append(", за ").append(
                                    delivery.orderDelivery.deliveryPrice.formatPrice()
                                )
                            } else {
                                builder.append(", бесплатно")
                            }
                        } else {
                            builder.append(delivery.priceTitle)
                        }




                        val deliveryTestDs = builder.toString()

                        ratingText.text =
                            deliveryTestDs
                        ratingText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.vendor_dark_blue))
                        statusText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.vendor_dark_blue))
                    } else {
                        // An unavailable card gets a fixed text, grey colours and the disabled
                        // background.
                        footerLayout.setOnClickListener { onShopUnavailableClick(it) }

                        ratingText.text = ("Этот способ недоступен")
                        ratingText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.dark_grey))
                        statusText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.dark_grey))

                        footerLayout.background = androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.rectangle_5_copy_21
                        )
                    }
                }

                Delivery.DeliveryType.PICKUP -> {
                    infoLayout.isClickable = delivery.available
                    infoLayout.isFocusable = delivery.available

                    hintText.text = (delivery.description)

                    if (delivery.available) {

                        infoLayout.background = androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            if (delivery.selected) R.drawable.rectangle_5_copy_22 else R.drawable.rectangle_5
                        )
                        infoLayout.setOnClickListener { onPickupClick(it) }
                        val builder = StringBuilder()

                        // The subtitle follows the same rules as the SHOP branch above, but it is
                        // written into distanceText.
                        if (delivery.orderDelivery.deliveryDate != null) {


                            builder.append(
                                delivery.orderDelivery.deliveryDate?.formatDateWithPreposition(
                                    true
                                )
                            )
                            if ((delivery.orderDelivery.deliveryPrice ?: 0.0) > 0.0) {
                                builder.append(", за ").append(
                                    delivery.orderDelivery.deliveryPrice.formatPrice()
                                )
                            } else {
                                builder.append(", бесплатно")
                            }
                        } else {
                            builder.append(delivery.priceTitle)
                        }




                        val deliveryTestDs = builder.toString()

                        distanceText.text =
                            deliveryTestDs
                        distanceText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.vendor_dark_blue))
                        hintText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.vendor_dark_blue))

                    } else {
                        // An unavailable pickup card mirrors the unavailable SHOP styling, using
                        // hintText and distanceText.
                        infoLayout.setOnClickListener { onPickupUnavailableClick(it) }

                        distanceText.text = ("Этот способ недоступен")
                        distanceText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.dark_grey))
                        hintText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.dark_grey))

                        infoLayout.background = androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.rectangle_5_copy_21
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Starts MapKit and the map view together; the matching stop calls are in onStop.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        mapView.onStart()
    }
}
