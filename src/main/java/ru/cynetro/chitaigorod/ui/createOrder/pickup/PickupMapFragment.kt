/*
 * Shows the pickup points or shops for one delivery type on a map and in a searchable list, and
 * lets the user choose one. Loading starts in onCreate. The three LiveData streams observed in
 * onViewCreatedExtra then fill the markers and the cache, the load state and the featured filter,
 * and the search results. A marker tap or a list click goes through selectPointUseCase to
 * onPointSelected, which finds the point by its coordinates in pickPointInfos and fills the info
 * card. The search screen and the map container swap visibility, so only one of them is shown at a
 * time. Both adapters must be assigned before initViews runs, because the setup helpers use them
 * at once.
 */
package ru.cynetro.chitaigorod.ui.createOrder.pickup

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import ui.delivery.DeliveryPointViewModel
import ui.delivery.FeaturedAdapter
import ui.delivery.PickPointAdapter
import ui.delivery.PickupMapFragmentArgs
import app.extensions.formatDayAndMonth
import app.extensions.hideKeyboard
import extensions.setDrawablesResIds
import app.extensions.setOnClick
import extensions.setPriceOrHide
import app.extensions.showKeyboard
import java.util.concurrent.TimeUnit
import logging.Logger
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import ru.cynetro.chitaigorod.data.model.PickPoint
import ru.cynetro.chitaigorod.data.utils.applyObservableSchedulers
import ru.cynetro.chitaigorod.databinding.FragmentPickupMapBinding
import ru.cynetro.chitaigorod.ui.base.BaseMapFragment
import app.state.LoadResult
import viewmodel.activityViewModelsByFactory

/**
 * Builds on BaseMapFragment, which supplies the map hooks used here: getMapView, onPointSelected,
 * selectPointUseCase, setTapListener, runWhenLocationAvailable and the camera and location
 * helpers.
 */
class PickupMapFragment : BaseMapFragment(R.layout.fragment_pickup_map) {

    private val viewModel: DeliveryPointViewModel by activityViewModelsByFactory()
    private val binding by viewBinding(FragmentPickupMapBinding::bind)
    private val args by navArgs<PickupMapFragmentArgs>()
    private var keyboardOpen = false
    /**
     * Assigned in initKeyboardListener, which initViews calls; onDestroyView unregisters it, so it
     * must have been set by then.
     */
    private lateinit var unregistar: Unregistrar

    /**
     * Holds the latest list from viewModel.deliveryPoints; it is cleared and refilled on every
     * emission and is the only source that findPickPoint searches.
     */
    private val pickPointInfos = ArrayList<DeliveryPointInfo>()
    lateinit var pickupPointsAdapter: PickPointAdapter
    lateinit var featuredFilterAdapter: FeaturedAdapter

    override fun getMapView(): MapView = binding.mapViewPickup

    /**
     * The keyboard is always hidden, but the layout changes only when a loaded pick point has
     * exactly these coordinates. The location button's vertical bias goes to 0.0 while the info
     * card is shown; the iconView handler sets it back to 1.0.
     */
    override fun onPointSelected(point: Point) {
        hideKeyboard()
        val pickPoint = findPickPoint(point)
        if (pickPoint != null) {
            bindPickPoint(pickPoint)
            binding.infoPickpointLayout.isVisible = true
            val mapContainer = binding.mapContainer
            val constraintSet = ConstraintSet()
            constraintSet.clone(mapContainer)
            constraintSet.setVerticalBias(binding.locationBtn.id, 0.0f)
            constraintSet.applyTo(mapContainer)
            binding.searchBottom.isVisible = false
        }
    }

    override fun onViewCreatedExtra() {
        observeLiveData(viewModel.deliveryPoints, ::updatePickPoints)
        observeLiveData(viewModel.pickPointResult, ::handlePickPointsState)
        observeLiveData(viewModel.filteredPickPoints, ::updatePickPointsVisibility)
    }

    override fun initViews() {
        super.initViews()
        initKeyboardListener()
        setupBackButton()
        setupPickPointList()
        setupFeaturedFilter()
        runWhenLocationAvailable {
            showLocationHint()
        }
        binding.locationBtn.setOnClickListener {
            runWhenLocationAvailable {
                showLocationHint()
            }
        }

        // skipInitialValue keeps the field's current text from starting a search when the view is
        // set up. With the debounce, typing "abc" quickly sends a single search for "abc" 300 ms
        // after the last key. The clear icon is shown only while the text is non-empty.
        val disposable = binding.searchET.textChanges()
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyObservableSchedulers()
            .subscribe(
                {
                    viewModel.searchPickPoints(it)
                    if (it.length > 0) {
                        binding.searchET.setDrawablesResIds(
                            start = R.drawable.ic_search,
                            end = R.drawable.ic_clear
                        )
                    } else {
                        binding.searchET.setDrawablesResIds(start = R.drawable.ic_search)
                    }
                },
                {
                    Logger.log(it)
                }
            )
        addDisposable(disposable)

        // The handler returns false, so the EditText still receives the touch and moves the cursor
        // and focus as usual. The reset search runs at once; the setText call also emits through
        // textChanges, so the same query is searched again after the debounce.
        binding.searchET.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Tap on the end drawable resets the query
                val drawableEnd = binding.searchET.compoundDrawables[2]
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                // right-hand icon. A tap counts as hitting it when its X within the field falls
                // within that icon's width from the field's right edge.
                if (drawableEnd != null && event.x >= (binding.searchET.width - drawableEnd.bounds.width())
                ) {
                    val text = getString(R.string.default_pickup_pick_point_query)
                    binding.searchET.setText(text)
                    viewModel.searchPickPoints(text)
                }
            }
            false
        }

        // Clearing searchET emits through textChanges, so an empty query reaches searchPickPoints
        // about 300 ms later.
        binding.closeButton.setOnClickListener {
            hideKeyboard()
            binding.mapContainer.isVisible = true
            binding.searchLayout.isVisible = false
            binding.inputField.setText("")
            binding.searchET.setText("")
        }
        binding.frameLayout.setOnClickListener {
            binding.searchLayout.isVisible = true
            binding.mapContainer.isVisible = false
            binding.searchET.requestFocus()
            showKeyboard(binding.searchET)
        }

        // Zooms in by two levels around the current target, keeping azimuth and tilt; for example,
        // zoom 12 becomes 14. No bound is applied to the new zoom here.
        binding.cardTwo.setOnClickListener {
            val cameraPosition = getMapView().map.cameraPosition
            val newCameraPosition = CameraPosition(
                cameraPosition.target, cameraPosition.zoom + 2.0f,
                cameraPosition.azimuth, cameraPosition.tilt
            )
            getMapView().map.move(
                newCameraPosition,
                Animation(Animation.Type.SMOOTH, 1F), null
            )
        }
        // Same as the zoom-in handler, but zoom 14 becomes 12.
        binding.cardOne.setOnClickListener {
            val cameraPosition = getMapView().map.cameraPosition
            val newCameraPosition = CameraPosition(
                cameraPosition.target, cameraPosition.zoom - 2.0f,
                cameraPosition.azimuth, cameraPosition.tilt
            )
            getMapView().map.move(
                newCameraPosition,
                Animation(Animation.Type.SMOOTH, 1F), null
            )
        }

        // Hides the location hint panel that showLocationHint shows.
        binding.oldPriceText.setOnClickListener {
            binding.bottomLayout.visibility = View.GONE
        }
        // Undoes what onPointSelected did to the layout: hides the info card, returns the location
        // button's bias to 1.0 and shows the search bar again.
        binding.iconView.setOnClickListener {
            binding.infoPickpointLayout.isVisible = false
            val mapContainer = binding.mapContainer
            val constraintSet = ConstraintSet()
            constraintSet.clone(mapContainer)
            constraintSet.setVerticalBias(binding.locationBtn.id, 1.0f)
            constraintSet.applyTo(mapContainer)
            binding.searchBottom.isVisible = true
        }
    }

    /**
     * The tap listener is set here rather than in initViews, so it is set once per fragment
     * instance and not each time the view is recreated. It casts every tapped map object to
     * PlacemarkMapObject and returns true to mark the tap as handled. Loading also starts here,
     * once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTapListener { placemark, _ ->
            val mapKitPlacemark = placemark as PlacemarkMapObject
            selectPointUseCase(
                Point(
                    mapKitPlacemark.geometry.latitude,
                    mapKitPlacemark.geometry.longitude
                ),
                false
            )
            return@setTapListener true
        }
        viewModel.loadDeliveryPoints(args.deliveryType)
    }

    /**
     * Unregisters the keyboard listener before the base class tears down the view.
     */
    override fun onDestroyView() {
        unregistar.unregister()
        super.onDestroyView()
    }

    /**
     * When the search screen is open, it closes the screen, clears both text fields and returns
     * true. Otherwise the base class decides.
     */
    override fun isEnabled(): Boolean {
        if (binding.searchLayout.isVisible) {
            binding.searchLayout.isVisible = false
            binding.mapContainer.isVisible = true
            binding.inputField.setText("")
            binding.searchET.setText("")
            hideKeyboard()
        } else {
            return super.isEnabled()
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 101 is the request code used in requestLocationPermission. Only the first permission is
        // checked. An empty permissions array, such as from a cancelled request, falls through to
        // showPermissionDialog.
        if (requestCode == 101) {
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                requestCurrentLocation { point, zoom ->
                    moveCameraToPoint(point, zoom)
                }
            } else {
                showPermissionDialog()
            }
        }
    }

    /**
     * The only effect of the listener is to keep keyboardOpen in step with the keyboard's
     * visibility.
     */
    private fun initKeyboardListener() {
        unregistar = KeyboardVisibilityEvent.registerEventListener(
            requireActivity(),
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    keyboardOpen = isOpen
                }
            }
        )
    }

    /**
     * A click with isEmpty set only closes the list. Any other click filters, marks the item as
     * selected and shows its text in hintOne, then closes the list. onEmptyListener hides the list
     * and its button.
     */
    private fun setupFeaturedFilter() {
        featuredFilterAdapter.onFeaturedClick = { featured, isEmpty ->
            if (!isEmpty) {
                viewModel.filterByFeatured(featured)
                featuredFilterAdapter.selectFeatured(featured)
                binding.hintOne.text = featured.text
            }
            hideFeaturedFilter()
        }
        featuredFilterAdapter.onEmptyListener = { hideFeaturedFilterSilent() }

        with(binding.itemList) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = featuredFilterAdapter
        }

        binding.featuredFilterBtn.setOnClickListener { showFeaturedFilter() }
    }

    private fun requestLocationPermission() {
        binding.bottomLayout.visibility = View.GONE
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 101)
    }

    /**
     * Runs when runWhenLocationAvailable invokes it, and again on each location button click; each
     * call sets the priceText listener again.
     */
    private fun showLocationHint() {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.priceText.setOnClickListener {
            requestLocationPermission()
        }
    }

    /**
     * The filter has three visibility states: the list open with the button hidden
     * (showFeaturedFilter), the list closed with the button shown (hideFeaturedFilter), and both
     * hidden here.
     */
    private fun hideFeaturedFilterSilent() {
        binding.featuredFilterList.isVisible = false
        binding.featuredFilterBtn.isVisible = false
    }

    private fun hideFeaturedFilter() {
        binding.featuredFilterList.isVisible = false
        binding.featuredFilterBtn.isVisible = true
    }

    private fun showFeaturedFilter() {
        binding.featuredFilterList.isVisible = true
        binding.featuredFilterBtn.isVisible = false
    }

    /**
     * The items are copied into the cache before the markers are drawn, so a marker tap always
     * searches the same set that is on the map.
     */
    private fun updatePickPoints(pickPointList: List<DeliveryPointInfo>) {
        pickPointInfos.clear()
        pickPointInfos.addAll(pickPointList)
        showDeliveryPoints(pickPointInfos)
    }

    /**
     * Every state goes to the state flipper; only Success also does more, loading the full list
     * into the featured filter.
     */
    private fun handlePickPointsState(result: LoadResult<List<DeliveryPointInfo>>) {
        binding.stateFlipper.showResult(result)
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {
            }
            is LoadResult.Success -> {
                featuredFilterAdapter.setItems(result.data)
            }
        }
    }

    /**
     * A list click selects the point on the map and returns to the map view. It copies the query
     * into inputField so the map screen shows what was searched.
     */
    private fun setupPickPointList() {
        pickupPointsAdapter.onPickPointClick = {
            selectPointUseCase(it.point, false)
            binding.mapContainer.isVisible = true
            binding.searchLayout.isVisible = false
            hideKeyboard()
            binding.inputField.setText(binding.searchET.text.toString())
        }
        with(binding.pickPointsRv) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(
                ContextCompat.getDrawable(context, R.drawable.divider)!!
            )
            addItemDecoration(divider)
            adapter = pickupPointsAdapter
        }
    }

    /**
     * An empty result shows one of two messages. If the query is non-empty, it shows "nothing
     * found, change the query"; otherwise it shows "start typing".
     */
    private fun updatePickPointsVisibility(list: List<PickPoint>) {
        binding.inputInfoTv.isVisible = list.isNotEmpty()
        pickupPointsAdapter.setPickPoints(list)
        if (list.isEmpty()) {
            binding.inputInfoTv.isVisible = false
            binding.pickPointsRv.isVisible = false
            binding.centerTextTv.isVisible = true
            if (binding.searchET.text.toString().isNotEmpty()) {
                binding.centerTextTv.text = "Ничего не найдено.\nПожалуйста, попробуйте изменить запрос."
            } else {
                binding.centerTextTv.text = "Начните вводить,\nчтобы найти нужный адрес"
            }
        } else {
            binding.inputInfoTv.isVisible = true
            binding.pickPointsRv.isVisible = true
            binding.centerTextTv.isVisible = false
        }
    }

    private fun setupBackButton() {
        binding.backbtn.setOnClick {
            findNavController().popBackStack()
        }
    }

    /**
     * Flattens the pickpoints of every DeliveryPointInfo and returns the first whose converted lat
     * and lon are exactly equal to the point's. For example, a tap at (55.75, 37.61) matches only
     * data with lat 55.75 and lon 37.61. A pick point whose data, lat or lon is null never
     * matches, and null is returned when nothing matches.
     */
    private fun findPickPoint(point: Point) : PickPoint? {
        val lat = point.latitude
        val lon = point.longitude
        val list = mutableListOf<PickPoint>()
        pickPointInfos.forEach {
            list.addAll(it.pickpoints.orEmpty())
        }
        list.forEach {
            if (it.data?.lat?.toDouble() == lat) {
                if (it.data?.lon?.toDouble() == lon) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * The caption starts with a prefix chosen by delivery type, followed by the name in
     * guillemets. For example, SHOP with name X gives "Магазин «X»", and other types get no
     * prefix. Each optional field is hidden, along with its title, when its value is null or
     * empty.
     */
    private fun bindPickPoint(pickPoint: PickPoint) {
        with(binding) {
            captionText.text = StringBuilder()
                .apply {
                    when (args.deliveryType) {
                        Delivery.DeliveryType.PICKUP -> {
                            append("Пункт выдачи ")
                        }
                        Delivery.DeliveryType.SHOP -> {
                            append("Магазин ")
                        }
                        else -> Unit
                    }

                    pickPoint.name?.let { pickpointName ->
                        append("«")
                        append(pickpointName)
                        append("»")
                    }
                }
                .toString()
            metroTv.text = pickPoint.data?.subway

            metroTv.isVisible = pickPoint.data?.subway.isNullOrEmpty().not()

            addressTv.text = pickPoint.data?.fullAddress
            addressTv.isVisible = pickPoint.data?.fullAddress.isNullOrEmpty().not()

            sheduleTv.text = if (pickPoint.deliveryDate != null) {
                pickPoint.deliveryDate!!.formatDayAndMonth()
            } else {
                ""
            }

            sheduleTitleTv.isVisible = pickPoint.deliveryDate != null
            sheduleTv.isVisible = pickPoint.deliveryDate != null

            // setPriceOrHide decides costTv's visibility, so the costTitleTv line below must run
            // after it.
            priceBtnTv.setPriceOrHide(pickPoint.deliveryPrice)
            costTv.setPriceOrHide(pickPoint.deliveryPrice)

            costTitleTv.isVisible = costTv.isVisible

            pathTitleTv.isVisible = pickPoint.data?.hotToGet.isNullOrEmpty().not()
            pathTv.isVisible = pickPoint.data?.hotToGet.isNullOrEmpty().not()

            pathTv.text = pickPoint.data?.hotToGet

            workingTimeTitleTv.isVisible = pickPoint.data?.schedule.isNullOrEmpty().not()
            workingTimeTv.isVisible = pickPoint.data?.schedule.isNullOrEmpty().not()
            workingTimeTv.text = pickPoint.data?.schedule

            // Selecting requires a non-null args.deliveryType. The selection is stored in the view
            // model before the fragment pops itself off the back stack.
            buttonSelectPickupPoint.setOnClick {
                viewModel.selectPickPoint(pickPoint, args.deliveryType!!)
                findNavController().popBackStack()
            }
        }
    }

    companion object
}
