package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.prefs.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.FirebaseApp
import app.repository.EndpointConfig
import java.io.IOException
import java.io.InputStream
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.dialogs.PopUpDialogFragment
import ru.cynetro.chitaigorod.ui.dialogs.PopupBottomSheetBanner
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.start.StartActivity
import stub.server.StubServer

/**
 * The whole app against the stand-in server, as a user starts it: the server on a free port, the
 * app's endpoint pointed at it, then the launcher (StartActivity), which hands over to MainActivity.
 * Test classes that use it carry `@LazyApplication(LazyApplication.LazyLoad.ON)`, so that the app
 * is created after the endpoint is set.
 */
class RunningApp : ExternalResource() {

    lateinit var server: StubServer

    /** The app's Compose roots: Robolectric draws no frames, so their layout is run by [idle]. */
    private val composeRoots = mutableListOf<ViewRootForTest>()

    /** The activities [start] made: destroyed after the test, so no composition of theirs lives on into the next one. */
    val controllers = mutableListOf<ActivityController<out Activity>>()

    override fun before() {
        ViewRootForTest.onViewCreatedCallback = { composeRoots += it }
        server = StubServer.start(0)
        System.setProperty(EndpointConfig.ENDPOINT_PROPERTY, server.baseUrl())
        // frames come as the clock moves, so endless animations can't hold the looper
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        restartComposeDispatchers()
    }

    /**
     * Compose's UI dispatchers (and the global snapshot observer that runs on one of them) are statics of
     * the Robolectric sandbox, shared by all the test classes that run in it. A dispatch an earlier test
     * had posted is dropped when its looper and choreographer are reset; the dispatcher keeps its
     * "scheduled" flags set and never posts again, so no later state change reaches a composition (a
     * screen keeps its first frame). Clear the flags and post one dispatch, which runs what waits.
     */
    private fun restartComposeDispatchers() {
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    override fun after() {
        // their recomposers share the sandbox's frame clock, whose time starts again in the next test (an animation
        // then runs backwards to NaN and its uncaught exception reaches a later test)
        controllers.reversed().forEach { it.pause().stop().destroy() }
        ViewRootForTest.onViewCreatedCallback = null
        System.clearProperty(EndpointConfig.ENDPOINT_PROPERTY)
        server.stop()
    }

    val preferences: AppPreferences get() = AppPreferences(ApplicationProvider.getApplicationContext())

    /** Starts the app from its launcher, with [intent] if given; with [cityId] (a seed city) onboarding is already done. */
    fun start(cityId: String? = null, intent: Intent? = null): Activity {
        if (cityId != null) preferences.run { setOnboardingShown(true); saveCityId(cityId) }
        // what the manifest's Firebase provider does when the process starts (Robolectric starts no providers)
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        Glide.get(ApplicationProvider.getApplicationContext()).registry
            .replace(GlideUrl::class.java, InputStream::class.java, UnreachableImages)
        var activity: Activity = Robolectric.buildActivity(StartActivity::class.java, intent).also { controllers += it }.setup().get()
        idle()
        shadowOf(activity).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).also { controllers += it }.setup().get()
            // the splash stays at least its minimum time (a real-time timer), then moves on
            val started = activity
            idleUntil { navController(started).currentDestination?.id != R.id.splashFragment }
            idle()
        }
        return activity
    }

    /**
     * Idles one step, then on (up to [timeoutMs] of real time) until [done]: what a tap just posted (a tab's
     * fragment transaction) has run before [done] first looks, so it doesn't see the screen being left.
     */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        do idle(1) while (!done() && System.currentTimeMillis() < end)
    }

    /**
     * Whether [idle] closes the server's popup (a dialog or a bottom banner) as a user does, by Back, as soon as
     * it shows: a new guest gets the home tab's popup at every start, and the screen under it can't be used
     * until it is closed. Tests of the popup turn it off.
     */
    var closesPopups = true

    /** Lets the main looper and the app's background requests run: [steps] × 100 ms of app time. */
    fun idle(steps: Int = 20) = repeat(steps) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Compose lays out changed content when the view is drawn, which never happens here
        composeRoots.filter { it.view.isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
        if (closesPopups) popup()?.onBackPressed()
        Thread.sleep(25)
    }

    /**
     * A turn of the device: [activity] and its fragments are made again from their saved state (frames run as
     * they are asked for meanwhile, so the new window is laid out at once). Returns the new activity.
     */
    fun recreate(activity: Activity): MainActivity {
        ShadowChoreographer.setPaused(false)
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(true)
        idle(30)
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
    }

    /** The server's popup shown over the last activity's screens, if any. */
    fun popup(): Dialog? = (controllers.lastOrNull()?.get() as? MainActivity)?.let(::navHost)?.childFragmentManager?.fragments.orEmpty()
        .filter { it is PopUpDialogFragment || it is PopupBottomSheetBanner }
        .firstNotNullOfOrNull { (it as DialogFragment).dialog?.takeIf { dialog -> dialog.isShowing } }

    fun navController(activity: Activity): NavController = (navHost(activity) as NavHostFragment).navController

    /** The nav host's fragments: the screens, and the sheets and dialogs over them. */
    fun screens(activity: Activity): FragmentManager = navHost(activity)!!.childFragmentManager

    private fun navHost(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_container)

    /** The visible texts of the screen: text views and Compose text, top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semantics(view.semanticsOwner.rootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.text.let(::listOfNotNull))
            .filter { it.isNotBlank() } + node.children.flatMap(::semantics)
}

/**
 * Glide's loader for the app's images, which come from its CDN, a host this machine can't reach: it fails each
 * load at once. Through the network each failed load kept a socket open until a collection, and the shimmer of an
 * image still loading (the home tab's navigation buttons) starts a load each frame, so a few screens of them ran
 * the test JVM out of files.
 */
private object UnreachableImages : ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
    override fun build(factories: MultiModelLoaderFactory) = this
    override fun teardown() {}
    override fun handles(model: GlideUrl) = true
    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<InputStream> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) =
                callback.onLoadFailed(IOException("${model.toStringUrl()}: no network here"))
            override fun cleanup() {}
            override fun cancel() {}
            override fun getDataClass() = InputStream::class.java
            override fun getDataSource() = DataSource.REMOTE
        })
}
