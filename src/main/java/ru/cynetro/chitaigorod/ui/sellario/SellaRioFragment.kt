/*
 * Shows shops on a map and in a list, and lets the user search, inspect and confirm a shop.
 * onCreate picks what to load from the navigation args, and onViewCreatedExtra observes the view
 * model's shops, cities, filtered shops and selected shop. A loaded list becomes map placemarks
 * and list rows, and search text is debounced into filterShops, whose output refills both
 * adapters. Taps on placemarks, search suggestions or list rows either focus the shop's map point
 * through selectPointUseCase or open the shop dialog. A confirmation coming back from that dialog
 * is forwarded under "selectShopResultKey" before the fragment pops itself.
 */
package ru.cynetro.chitaigorod.ui.sellario

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import app.ui.common.FragmentViewModelFactory
import app.ui.common.FragmentViewModelStore
import app.ui.common.ItemListener
import app.dialogs.DialogBuilder
import app.extensions.hideKeyboard
import extensions.setDrawablesResIds
import app.extensions.NavigationAction
import app.extensions.setupToolbar
import java.util.concurrent.TimeUnit
import logging.Logger
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.utils.applyObservableSchedulers
import ru.cynetro.chitaigorod.databinding.FragmentSellaRioV2Binding
import ru.cynetro.chitaigorod.ui.base.BaseMapFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import com.jakewharton.rxbinding3.widget.textChanges
import app.sellario.ShopBriefAdapter
import app.sellario.ShopDetailedAdapter
import app.sellario.SellaRioFragmentArgs
import app.sellario.SellaRioViewModel
import app.state.LoadResult
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * The layout switches between two modes by tab: tab 0 shows the map header with search
 * suggestions, and tab 1 shows the full shop list.
 */
class SellaRioFragment : BaseMapFragment(R.layout.fragment_shops_map_v2) {

    private val args by navArgs<SellaRioFragmentArgs>()
    private val viewModel by createViewModelLazy(
        SellaRioViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )
    private val _binding by viewBinding(FragmentSellaRioV2Binding::bind)

    /**
     * The mode is read back from view visibility: 0 when the header and suggestions show and the
     * full list is gone, 1 for the reverse, and -1 for any mixed state.
     */
    private val visibilityType: Int
        get() = when {
            _binding.secondRecycler.isGone && _binding.headerBinding.root.isVisible && _binding.firstRecycler.isVisible -> 0
            _binding.secondRecycler.isVisible && _binding.headerBinding.root.isGone && _binding.firstRecycler.isGone -> 1
            else -> -1
        }

    /**
     * Both adapters are lateinit, so they must be assigned before initViews attaches them to the
     * recyclers, or the first access throws UninitializedPropertyAccessException.
     */
    lateinit var shopSearchAdapter: ShopBriefAdapter
    lateinit var shopsListAdapter: ShopDetailedAdapter

    override fun getMapView(): MapView = _binding.headerBinding.mapView

    override fun initViews() {
        val binding = _binding
        viewModel.resetShopsState()
        super.initViews()
        setupToolbar()

        // The block shows the location panel, whose button hides it again and asks for fine
        // location under LOCATION_PERMISSION_REQUEST_CODE; the answer arrives in
        // onRequestPermissionsResult.
        runWhenLocationAvailable {
            binding.headerBinding.listLayout.isVisible = true
            binding.headerBinding.permissionButton.setOnClickListener {
                binding.headerBinding.listLayout.isVisible = false
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
            }
        }

        binding.secondRecycler.apply {
            adapter = shopsListAdapter
            layoutManager = LinearLayoutManager(
                requireContext()
            )
        }

        binding.firstRecycler.apply {
            adapter = shopSearchAdapter
            layoutManager = LinearLayoutManager(
                requireContext()
            )
        }

        shopSearchAdapter.setItemListener(object : ItemListener<Shop> {
            override fun onItemClick(model: Shop, view: View) {
                // A shop with coordinates is focused on the map, and one without has no placemark,
                // so its dialog opens directly; the !! calls throw if coordinates exist but
                // latitude or longitude is null.
                if (model.coordinates != null)
                    selectPointUseCase(Point(model.coordinates!!.latitude!!, model.coordinates!!.longitude!!))
                else navigateToPath(ActionSellaRioFragmentDirections.actionSellaRioFragmentToShopDialog(model, args.isForSelectPointResult, viewModel.getProductMainInfo(), args.isReserve))
                // Suggestions are cleared once one is picked, so the dropdown does not stay over
                // the map.
                shopSearchAdapter.clear()
                hideKeyboard()
            }

            override fun onItemLongClick(model: Shop, view: View): Boolean = false

        })

        // The listener for RecyclerView items
        shopsListAdapter.setItemListener(object : ItemListener<Shop> {
            override fun onItemClick(model: Shop, view: View) {
                hideKeyboard()
                // Switching to tab 0 fires onTabSelected, which calls updateVisibility(0) so the
                // map is visible before the point is selected; if tab 0 is already selected, only
                // the empty onTabReselected runs.
                binding.tabLayout.apply { selectTab(getTabAt(0)) }

                if (model.coordinates != null)
                    selectPointUseCase(Point(model.coordinates!!.latitude!!, model.coordinates!!.longitude!!))
                else navigateToPath(ActionSellaRioFragmentDirections.actionSellaRioFragmentToShopDialog(model, args.isForSelectPointResult, viewModel.getProductMainInfo(), args.isReserve))
            }

            override fun onItemLongClick(model: Shop, view: View): Boolean = false
        })

        binding.headerBinding.locationButton.setOnClickListener {
            runWhenLocationAvailable {
                binding.headerBinding.listLayout.isVisible = true
                binding.headerBinding.permissionButton.setOnClickListener {
                    binding.headerBinding.listLayout.isVisible = false
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
                }
            }
        }

        // skipInitialValue ignores the text present at subscription, and the 300 ms debounce turns
        // quick typing of "abc" into a single filterShops("abc") call. The end icon becomes a
        // close button only while text is non-empty.
        addDisposable(binding.editTextMapSearch
            .textChanges()
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyObservableSchedulers()
            .subscribe(
                { value ->
                    viewModel.filterShops(value)
                    if (value.isNotEmpty())
                        binding.editTextMapSearch.setDrawablesResIds(R.drawable.ic_search, 0, R.drawable.ic_close, 0)
                    else binding.editTextMapSearch.setDrawablesResIds(R.drawable.ic_search)
                },
                { Logger.log(it.toString()) }
            ))

        // An ACTION_UP counts as a tap on the end icon when its x is within the icon's width of
        // the right edge; for a 600 px field and a 48 px icon that means x >= 552.
        binding.editTextMapSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && binding.editTextMapSearch.compoundDrawables[DRAWABLE_END] != null) {
                if (event.x >= binding.editTextMapSearch.width - binding.editTextMapSearch.compoundDrawables[DRAWABLE_END].bounds.width()) {
                    val fillValue = getString(R.string.default_search_value)
                    // Setting the text also goes through the debounced stream, so filterShops may
                    // run a second time with the same value about 300 ms later.
                    binding.editTextMapSearch.setText(fillValue)
                    viewModel.filterShops(fillValue)
                }
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // cursor placement.
            false
        }

        binding.headerBinding.zoomInButton.setOnClickListener {
            appAnalyticsManager.trackView("ScalePlus", null)
            val cameraPosition = getMapView().map.cameraPosition
            // Target, azimuth and tilt are kept and only zoom changes by 2 levels, for example 12
            // to 14, with a one-second smooth animation.
            val nextCameraPosition = CameraPosition(cameraPosition.target, cameraPosition.zoom + 2, cameraPosition.azimuth, cameraPosition.tilt)
            getMapView().map.move(nextCameraPosition, Animation(Animation.Type.SMOOTH, 1f), null)
        }

        binding.headerBinding.zoomOutButton.setOnClickListener {
            appAnalyticsManager.trackView("ScaleMinus", null)
            val cameraPosition = getMapView().map.cameraPosition
            val nextCameraPosition = CameraPosition(cameraPosition.target, cameraPosition.zoom - 2, cameraPosition.azimuth, cameraPosition.tilt)
            getMapView().map.move(nextCameraPosition, Animation(Animation.Type.SMOOTH, 1f), null)
        }

        binding.headerBinding.closeButton.setOnClickListener {
            binding.headerBinding.listLayout.isVisible = false
        }

        // Retry repeats the choice made in onCreate: a shopId of -1 means product and shops are
        // loaded, using productId unless it is -1, in which case product?.id is used.
        binding.stateFlipper.setRetryMethod {
            if (args.shopId == -1)
                viewModel.loadProductAndShops(args.product, if (args.productId != -1) args.productId else args.product?.id, args.isReserve, args.availableShopsIds)
            else viewModel.loadShop(args.shopId)
        }

        binding.stateFlipper.setSendErrorReport {
            (activity as MainActivity).applyTrackingParams(it)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                appAnalyticsManager.trackView("ShopMapTab", tab?.text.toString())
                // A null tab is treated as position 0, the map mode.
                this@SellaRioFragment.updateVisibility(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onPointSelected(point: Point) {
        hideKeyboard()

        // The tapped point is mapped back to its shop; when no shop matches, the tap only hides
        // the keyboard.
        val shop: Shop? = viewModel.findShopByPoint(point)
        if (shop != null) {
            // Open a dialog fragment to display the details of the selected point
            navigateToPath(ActionSellaRioFragmentDirections.actionSellaRioFragmentToShopDialog(shop, args.isForSelectPointResult, viewModel.getProductMainInfo(), args.isReserve))
        }
    }

    override fun onViewCreatedExtra() {
        // Each shop result also drives the state flipper, so loading and error states are shown by
        // it, not by the empty branches below.
        observeLiveData(viewModel.getShops()) { result ->
            _binding.stateFlipper.showResult(result)
            when (result) {
                is LoadResult.Initial -> {
                }
                is LoadResult.Loading -> {
                }
                is LoadResult.Success -> {
                    // Shops missing either coordinate are dropped from the placemarks but still
                    // added to the list adapter.
                    if (result.data.isNotEmpty()) {
                        // Map the data objects into geographic points (latitude/longitude wrapped in `Point` instances)

                        val points = result.data.mapNotNull { shop ->
                            val lat = shop.coordinates?.latitude
                            val lng = shop.coordinates?.longitude
                            if (lat != null && lng != null) Point(lat, lng) else null
                        }
                        // Show all the points on the map
                        showPoints(points)
                        moveToNearestPlacemark()
                        shopsListAdapter.addItems(result.data)
                    } else {
                        // An empty result gets one title and message pair when productId is -1 and
                        // another title with no message otherwise; the city load that follows lets
                        // the cities observer centre the map.
                        showErrorDialog(if (args.productId == -1) R.string.go_to_shops_error_dialog_title else R.string.empty_states_request_error, if (args.productId == -1) R.string.go_to_shops_error_dialog_message else null)
                        viewModel.loadCities()
                    }
                    // The selected-shop observer is registered inside the Success branch, so a
                    // selection is only applied after placemarks for the loaded shops exist, and a
                    // new registration is made on each Success.
                    observeLiveData(viewModel.getSelectedShop()) {
                        if (it?.coordinates?.latitude != null && it.coordinates?.longitude != null)
                            selectPointUseCase(Point(it.coordinates!!.latitude!!, it.coordinates!!.longitude!!))
                    }
                }
                is LoadResult.Failure -> {
                }
            }
        }

        observeLiveData(viewModel.getCities()) {
            when (it) {
                is LoadResult.Initial -> {
                }
                is LoadResult.Loading -> {
                }
                is LoadResult.Success -> {
                    // The camera moves only when hasCoords is set, and a missing lat or lng still
                    // falls back to 0.0.
                    if (it.data.hasCoords)
                        moveCameraToPoint(Point(it.data.coords?.lat ?: 0.0, it.data.coords?.lng
                            ?: 0.0))
                }
                is LoadResult.Failure -> {
                }
            }
        }

        // The pair's first list refills the full list; an empty second list clears the
        // suggestions, otherwise the suggestions receive the first list.
        observeLiveData(viewModel.getFilteredShops()) {
            shopsListAdapter.setItems(it.first)
            if (it.second.isEmpty()) shopSearchAdapter.clear() else shopSearchAdapter.setItems(it.first)
            // The map placemarks are redrawn from the filtered list only while the map mode is
            // active.
            if (visibilityType == 0) showShops(it.first)
        }

        // The listener sits on the activity's fragment manager with this fragment as lifecycle
        // owner. An Int under the confirm key is re-published as "selectShopResultKey" and the
        // fragment pops, while any other value is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(CONFIRM_SELECT_SHOP_RESULT_KEY, this) { _, bundle ->
            (bundle.get(CONFIRM_SELECT_SHOP_RESULT_KEY) as? Int)?.let {
                requireActivity().supportFragmentManager.setFragmentResult("selectShopResultKey", bundleOf("selectShopResultKey" to it))
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tap handler casts every tapped map object to PlacemarkMapObject and returns true to
        // consume the tap.
        setTapListener { mapObject, _ ->
            selectPointUseCase(Point(
                (mapObject as PlacemarkMapObject).geometry.latitude,
                mapObject.geometry.longitude
            ))
            true
        }

        // Loading starts in onCreate, so it runs once per fragment instance rather than on each
        // view recreation.
        if (args.shopId == -1)
            viewModel.loadProductAndShops(args.product, if (args.productId != -1) args.productId else args.product?.id, args.isReserve, args.availableShopsIds)
        else viewModel.loadShop(args.shopId)
    }

    override fun onDestroyView() {
        // Placemarks are cleared before the base class tears the view down, while the map view is
        // still bound.
        clearPlacemarks()
        super.onDestroyView()
    }

    /**
     * Only 0 and 1 change visibility, and any other position leaves the views as they are.
     */
    private fun updateVisibility(selectedVisibilityType: Int) {
        when (selectedVisibilityType) {
            0 -> {
                _binding.secondRecycler.isGone = true
                _binding.headerBinding.root.isVisible = true
                _binding.firstRecycler.isVisible = true
            }
            1 -> {
                _binding.secondRecycler.isVisible = true
                _binding.headerBinding.root.isGone = true
                _binding.firstRecycler.isGone = true
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With placemarks and a selection already present, the camera moves at once;
                    // otherwise the current location is requested first and the move happens in
                    // its callback.
                    if (getPlacemarks().isNotEmpty() && getSelectedPlacemark() != null)
                        moveToNearestPlacemark()
                    else requestCurrentLocation { _, _ ->
                        moveToNearestPlacemark()
                    }
                } else
                    showPermissionDialog()
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = _binding.footerBinding.toolbar
        // The back arrow navigates up, leaving this screen.
        toolbar.setupToolbar(NavigationAction.BACK, title = getString(R.string.shops_screen_title)) {
            findNavController().navigateUp()
        }
    }

    private fun showErrorDialog(titleStringRes: Int, msgStringRes: Int?) {
        // No dialog is shown when the fragment has no context, and the single button also
        // navigates up.
        context?.let {
            DialogBuilder(it).apply {
                setTitleId(titleStringRes)
                if (msgStringRes != null)
                    setMessageResource(msgStringRes, Gravity.START)
                setSingleButton(R.string.base_screen_dialog_yes) {
                    this@SellaRioFragment.findNavController().navigateUp()
                }
                show()
            }
        }
    }

    companion object {
        /**
         * The same code is checked in onRequestPermissionsResult, so both must stay equal.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 101

        // Index of the right compound drawable (left, top, right, bottom)
        private const val DRAWABLE_END = 2

        /**
         * This key is the one the fragment listens on; the forwarded result uses
         * "selectShopResultKey" instead.
         */
        private const val CONFIRM_SELECT_SHOP_RESULT_KEY = "confirmSelectShopResultKey"
    }
}
