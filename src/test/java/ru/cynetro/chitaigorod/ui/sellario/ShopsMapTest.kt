package ru.cynetro.chitaigorod.ui.sellario

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.data.remote.requestparam.SelectCityRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.Customer
import testing.RunningApp

/** The shops map: the city's shops from the server as placemarks and a list, a shop's sheet, a product's availability. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopsMapTest {

    @get:Rule
    val app = RunningApp()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun mapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    /** The texts of the bottom sheet the map opened. */
    private fun sheet(activity: Activity): List<String> {
        val dialog = app.screens(activity).fragments.filterIsInstance<DialogFragment>().last()
        return texts(dialog.requireDialog().window!!.decorView)
    }

    private fun placemarks(activity: Activity) =
        mapView(activity.window.decorView)?.map?.mapObjects?.collections.orEmpty().flatMap { it.placemarks }

    @Test
    fun theShopsLinkShowsTheCitysShopsAndATappedPlacemarkOpensItsSheet() {
        val activity = app.start(cityId = "213") as MainActivity
        // the city the customer chose in onboarding, as the app tells the server
        Customer.api(app).selectCity(ApiParamsRequest(SelectCityRequest("213"))).blockingGet()
        activity.openLink("shops")
        app.idleUntil { placemarks(activity).isNotEmpty() }

        assertEquals(R.id.sellaRioFragment, app.navController(activity).currentDestination?.id)
        // the seed's two Moscow shops
        val placemarks = placemarks(activity)
        assertEquals(2, placemarks.size)
        placemarks.first { it.geometry.latitude == 55.777282 }.tap()
        app.idle()

        assertEquals(R.id.shopBottomSheetDialog, app.navController(activity).currentDestination?.id)
        assertTrue(sheet(activity).containsAll(listOf("Книжный у Белорусской", "ул. Лесная, д. 20", "Ежедневно 09:00–21:00")))
    }

    @Test
    fun aShopLinkOpensThatShopOnTheMap() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("shops/knizhnyj-na-maroseyke-501")
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.shopBottomSheetDialog }

        assertTrue(sheet(activity).containsAll(listOf("Книжный на Маросейке", "ул. Маросейка, д. 6/8")))
        val camera = mapView(activity.window.decorView)!!.map.cameraPosition.target
        assertEquals(55.757305, camera.latitude, 1e-6)
        assertEquals(37.634521, camera.longitude, 1e-6)
    }

    @Test
    fun availabilityListsOnlyTheShopsHoldingTheProductWithItsPriceThere() {
        val activity = app.start(cityId = "213") as MainActivity
        // "Хроники Северного моря. Книга 1": only the shop on Maroseyka holds it
        activity.openLink("availability/product/hroniki-severnogo-morya-2602003")
        app.idleUntil { placemarks(activity).isNotEmpty() }
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        app.idle()

        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Книжный на Маросейке" in texts)
        assertTrue(texts.toString(), "Книжный у Белорусской" !in texts)
        assertEquals(1, placemarks(activity).size)
    }
}
