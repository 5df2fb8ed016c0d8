/*
 * Base class for MapKit map screens. A subclass supplies the MapView, then passes shops, plain
 * points or delivery points to the show methods. Each show method clears the old markers, adds a
 * clustered collection and may fit the camera to the new markers. Markers that get a tap listener
 * go into one shared list, which selection, the nearest-marker search and camera fitting all read.
 * A separate pin marks the user's last known location, taken from Google or Huawei location
 * services. setTapListener must run before points are shown, or the markers are drawn but never
 * tapped, tracked or selected.
 */
package ru.cynetro.chitaigorod.ui.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.huawei.hms.api.HuaweiApiAvailability
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import app.extensions.formatPrice
import app.extensions.showSnackbarWithAction
import logging.Logger
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import ru.cynetro.chitaigorod.data.model.Shop
import app.sellario.TextMarkerImageProvider

abstract class BaseMapFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    /**
     * Stays true until the first show call. While it is true and fine location is granted,
     * showShops and showDeliveryPoints skip fitting the camera.
     */
    private var isFirstLoad: Boolean = true
    /**
     * Holds only the placemarks that received a tap listener. Icon lookup, the nearest-marker
     * search and camera fitting all read this list.
     */
    private val placemarks: ArrayList<PlacemarkMapObject> = arrayListOf()
    private var clusterCollection: ClusterizedPlacemarkCollection? = null
    private var tapListener: MapObjectTapListener? = null

    private val pinIcon: ImageProvider by lazy {
        ImageProvider.fromResource(requireContext(), R.drawable.ic_pin_black_round_blue_small)
    }

    private val activeIcon: ImageProvider by lazy {
        ImageProvider.fromResource(requireContext(), R.drawable.ic_shop_marker_active)
    }

    private val defaultIcon: ImageProvider by lazy {
        ImageProvider.fromResource(requireContext(), R.drawable.ic_shop_marker_default)
    }

    /**
     * The user's location pin. It is created on the first location fix, moved on later fixes and
     * dropped when the view is destroyed.
     */
    private var selectedPlacemark: PlacemarkMapObject? = null
    /**
     * Coordinates of the currently highlighted marker, kept so its default icon can be restored
     * when another marker is picked.
     */
    private var selectedPoint: Point? = null

    companion object {}

    override fun initViews() {
        getMapView().map.logo.setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.TOP))
    }

    protected abstract fun getMapView(): MapView

    protected fun clearPlacemarks() {
        // The cluster collection and the tracked list are emptied together, so later lookups never
        // match removed objects.
        clusterCollection?.clear()
        placemarks.clear()
    }

    protected fun addClusteredPoints(points: List<Point>) {
        // Each call adds a new cluster collection, and clusterListener styles its clusters as they
        // form.
        clusterCollection = getMapView().map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)
        points.forEach { point ->
            val mapObject = clusterCollection?.addPlacemark(
                point,
                getDefaultIcon(),
                IconStyle().apply { anchor = PointF(0.5f, 1f) },
            )
            // A placemark is tracked only when a tap listener is set. Without one it is still
            // drawn, but selection, nearest search and fitting never see it.
            tapListener?.let { listener ->
                mapObject?.let { mapObject1 ->
                    mapObject1.addTapListener(listener)
                    placemarks.add(mapObject1)
                }
            }
        }
        // Merges placemarks within a 60-pixel radius. Past zoom 15, MapKit draws every placemark
        // on its own.
        clusterCollection?.clusterPlacemarks(60.0, 15)
    }

    protected fun addDeliveryPlacemarks(points: List<DeliveryPointInfo>) {
        clusterCollection = getMapView().map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)

        points.forEach { deliveryPointInfo ->
            val view = layoutInflater.inflate(R.layout.view_marker_delivery, getMapView(), false)

            view.findViewById<ImageView>(R.id.iconView).setImageBitmap(deliveryPointInfo.bitmap)

            view.findViewById<TextView>(R.id.priceTextView).apply {
                // The price comes from the first pickpoint only. A missing list or price falls
                // back to 0.0. For example, 250.0 is shown formatted, while 0.0 or any negative
                // price shows the free-delivery text.
                val price = deliveryPointInfo.pickpoints?.firstOrNull()?.deliveryPrice ?: 0.0
                if (price > 0) {
                    text = price.formatPrice()
                } else {
                    text = getString(R.string.free_delivery_text)
                }
            }

            val imageProvider = ViewProvider(view)
            deliveryPointInfo.pickpoints?.forEach { pickPoint ->
                val mapObject =
                    clusterCollection?.addPlacemark(
                        pickPoint.point,
                        imageProvider,
                        IconStyle().apply { anchor = PointF(0.5f, 1f) },
                    )
                tapListener?.let { listener ->
                    mapObject?.let { mapObject1 ->
                        mapObject1.addTapListener(listener)
                        placemarks.add(mapObject1)
                    }
                }
            }
            // Runs inside the loop, so the collection is clustered again once for each delivery
            // info.
            clusterCollection?.clusterPlacemarks(60.0, 15)
        }
    }

    /**
     * Hook called after the marker icons are updated and the camera move has started.
     */
    open fun onPointSelected(point: Point) {}

    /**
     * Returns the tracked placemark with the smallest Location.distanceBetween distance from the
     * user's pin. It returns null when there is no pin or the list is empty. Because the
     * comparison is strict, a tie keeps the earlier placemark.
     */
    private fun findNearestPlacemark(placemarks: List<PlacemarkMapObject>): PlacemarkMapObject? {
        val selectedPlacemark = selectedPlacemark ?: return null
        val selectedGeometry = selectedPlacemark.geometry ?: return null

        var nearestPlacemark: PlacemarkMapObject? = null
        var minDistance = Float.MAX_VALUE

        for (placemark in placemarks) {
            val distanceArray = FloatArray(3)
            Location.distanceBetween(
                selectedGeometry.latitude,
                selectedGeometry.longitude,
                placemark.geometry.latitude,
                placemark.geometry.longitude,
                distanceArray,
            )
            // index 0 holds the distance, the other entries hold bearings
            val distance = distanceArray[0]
            if (distance < minDistance) {
                minDistance = distance
                nearestPlacemark = placemark
            }
        }
        return nearestPlacemark
    }

    protected fun getPlacemarks() = placemarks

    /**
     * When isMarkerChange is set, the old marker gets its default icon back only if it differs
     * from the new point, and the new marker gets the active icon. When isMarkerChange is false,
     * only the stored point changes. Markers are found by exact coordinates, so an untracked point
     * changes no icon.
     */
    private fun updateSelection(
        newSelectedPoint: Point,
        isMarkerChange: Boolean,
    ) {
        selectedPoint?.let { oldPoint ->
            if (oldPoint != newSelectedPoint && isMarkerChange) {
                findPlacemarkAt(oldPoint)?.setIcon(
                    getDefaultIcon(),
                    IconStyle().apply { anchor = PointF(0.5f, 1f) },
                )
            }
        }

        selectedPoint = newSelectedPoint
        if (isMarkerChange) {
            findPlacemarkAt(newSelectedPoint)?.setIcon(
                getActiveIcon(),
                IconStyle().apply { anchor = PointF(0.5f, 1f) },
            )
        }
    }

    /**
     * Icons are updated first, so onPointSelected sees the new selection. The camera zooms to
     * level 20 on the point.
     */
    protected fun selectPointUseCase(
        point: Point,
        isMarkerChange: Boolean = true,
    ) {
        updateSelection(point, isMarkerChange)
        moveCameraToPoint(point, 20f)
        onPointSelected(point)
    }

    private fun showOrMovePlacemark(point: Point) {
        val placemark = selectedPlacemark
        if (placemark == null) {
            selectedPlacemark =
                getMapView().map.mapObjects.addPlacemark(
                    point,
                    getPinIcon(),
                )
        } else {
            placemark.geometry = point
        }
    }

    /**
     * Unlike showShops and showDeliveryPoints, this never fits the camera to the markers.
     */
    protected fun showPoints(points: List<Point>) {
        clearPlacemarks()
        if (points.isNotEmpty()) {
            addClusteredPoints(points)
        }
        isFirstLoad = false
    }

    protected fun setTapListener(listener: MapObjectTapListener?) {
        tapListener = listener
    }

    /**
     * Without fine permission the callback runs at once. With fine permission the callback is
     * never run; instead the camera moves to the last known location at zoom 15 once a fix
     * arrives.
     */
    protected fun runWhenLocationAvailable(callback: () -> (Unit)) {
        if (!hasFineLocationPermission()) {
            callback.invoke()
        } else {
            requestCurrentLocation { point, zoom ->
                moveCameraToPoint(point, zoom)
            }
        }
    }

    /**
     * Frames both the user's pin and the tracked marker closest to it. Does nothing when either
     * one is missing.
     */
    protected fun moveToNearestPlacemark() {
        val nearestPlacemark = findNearestPlacemark(placemarks) ?: return
        val selectedPlacemark = selectedPlacemark
        selectedPlacemark?.let {
            fitCameraToPlacemarks(listOf(it, nearestPlacemark))
        }
    }

    /**
     * Compares doubles exactly. A null point matches nothing, because a Double never equals null.
     */
    private fun findPlacemarkAt(point: Point?) =
        placemarks.firstOrNull {
            it.geometry.latitude == point?.latitude && it.geometry.longitude == point?.longitude
        }

    @JvmName("pinIconProvider")
    private fun getPinIcon(): ImageProvider = pinIcon

    @JvmName("activeIconProvider")
    private fun getActiveIcon(): ImageProvider = activeIcon

    @JvmName("defaultIconProvider")
    private fun getDefaultIcon(): ImageProvider = defaultIcon

    /**
     * Zooms to all members of the tapped cluster. Returning true marks the tap as handled.
     */
    private var clusterTapListener =
        ClusterTapListener { cluster ->
            fitCameraToPlacemarks(cluster.placemarks)
            return@ClusterTapListener true
        }

    private val clusterListener =
        ClusterListener { cluster ->
            context?.let { context ->
                val textView = TextMarkerImageProvider(context, cluster.size.toString())
                cluster.appearance.setIcon(textView)
                cluster.addClusterTapListener(clusterTapListener)
            }
        }

    /**
     * Returns silently when there is no context or neither location permission is granted. Google
     * Play services are tried first, then Huawei services. Each reads only the last cached
     * location, and a null result leaves the pin and camera unchanged. On a fix, the pin is
     * created or moved, then the callback receives the point and zoom 15.
     */
    protected fun requestCurrentLocation(callback: (Point, Float) -> Unit) {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        if (GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS
        ) {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                location?.let {
                    val point = Point(it.latitude, it.longitude)
                    showOrMovePlacemark(point)
                    callback.invoke(point, 15.0f)
                }
            }
        } else if (HuaweiApiAvailability
                .getInstance()
                .isHuaweiMobileServicesAvailable(context) ==
            ConnectionResult.SUCCESS
        ) {
            val fusedLocationProviderClient =
                com.huawei.hms.location.LocationServices
                    .getFusedLocationProviderClient(context)
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                location?.let {
                    val point = Point(it.latitude, it.longitude)
                    showOrMovePlacemark(point)
                    callback.invoke(point, 15.0f)
                }
            }
        } else {
            Logger.log("GMS and HMS are not available")
        }
    }

    /**
     * The snackbar action opens the system app-details settings screen for the package named in
     * the intent. FLAG_ACTIVITY_NEW_TASK starts it as a new task.
     */
    protected fun showPermissionDialog() {
        showSnackbarWithAction(
            R.string.location_permission_title,
            R.string.location_permission_description,
            0,
        ) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", "ru.chitaigorod.mobile", null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    protected fun showDeliveryPoints(points: List<DeliveryPointInfo>) {
        clearPlacemarks()
        if (points.isNotEmpty()) {
            addDeliveryPlacemarks(points)
            // The camera is fitted on every later load. On the first load it is fitted only when
            // fine location is not granted; with the permission granted, it stays where it is.
            if (!hasFineLocationPermission() || !isFirstLoad) {
                fitCameraToPlacemarks(placemarks)
            }
        }
        isFirstLoad = false
    }

    private fun hasFineLocationPermission() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Moves smoothly over 0.9 seconds, with no azimuth or tilt. The default zoom is 10.
     */
    protected fun moveCameraToPoint(
        position: Point,
        zoom: Float = 10f,
    ) {
        getMapView().map.move(
            CameraPosition(position, zoom, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.9f),
            null,
        )
    }

    /**
     * Takes the bounding box of the placemarks, asks MapKit for a camera that shows it, then zooms
     * out by 0.8 to leave a margin, so zoom 14 becomes 13.2. An empty list gives all-zero bounds
     * and returns early, as does any set whose extremes are all exactly 0.0. Exceptions while
     * building or applying the adjusted position are logged with the target and zoom.
     */
    protected fun fitCameraToPlacemarks(placemarks: List<PlacemarkMapObject>) {
        val minLat = placemarks.map { placemark -> placemark.geometry.latitude }.minOrNull() ?: 0.0
        val maxLat = placemarks.map { placemark -> placemark.geometry.latitude }.maxOrNull() ?: 0.0
        val minLng = placemarks.map { placemark -> placemark.geometry.longitude }.minOrNull() ?: 0.0
        val maxLng = placemarks.map { placemark -> placemark.geometry.longitude }.maxOrNull() ?: 0.0

        if (minLat == 0.0 && maxLat == 0.0 && minLng == 0.0 && maxLng == 0.0) {
            return
        }

        val boundingBox =
            BoundingBox(
                Point(minLat, minLng),
                Point(maxLat, maxLng),
            )

        var cameraPosition =
            getMapView().map.cameraPosition(
                boundingBox,
            )

        try {
            cameraPosition =
                CameraPosition(
                    cameraPosition.target,
                    cameraPosition.zoom - 0.8f,
                    cameraPosition.azimuth,
                    cameraPosition.tilt,
                )
            getMapView().map.move(
                cameraPosition,
                Animation(Animation.Type.SMOOTH, 1f),
                null,
            )
        } catch (e: Exception) {
            Logger.tag("BASE_MAP_FRAGMENT").log("target = ${cameraPosition.target}, zoom = ${cameraPosition.zoom}")
        }
    }

    protected fun showShops(shops: List<Shop>) {
        clearPlacemarks()
        if (shops.isNotEmpty()) {
            val points =
                shops
                    .filter { shop -> shop.coordinates != null }
                    .map { shop -> Point(shop.coordinates?.latitude!!, shop.coordinates.longitude!!) }
            addClusteredPoints(points)
            if (!hasFineLocationPermission() || !isFirstLoad) {
                fitCameraToPlacemarks(placemarks)
            }
        }
        isFirstLoad = false
    }

    override fun onDestroy() {
        // The tap listener outlives the fragment's view and is released only when the fragment
        // itself is destroyed.
        tapListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        clearPlacemarks()
        // Clearing the pin makes the next location fix create a new pin on the new view's map
        // instead of moving the old one.
        selectedPlacemark = null
        super.onDestroyView()
    }

    override fun onStop() {
        // The MapView stops before MapKit, and onStart starts them in the reverse order.
        getMapView().onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        getMapView().onStart()
    }

    protected fun getSelectedPlacemark() = selectedPlacemark
}
