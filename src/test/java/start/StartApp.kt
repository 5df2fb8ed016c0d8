package start

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.start.StartActivity
import stub.server.StubServer
import testing.RunningApp

/**
 * The start command (README), not a test: surefire runs it only when named (-Dtest=StartApp).
 * Starts the stand-in server, restores the app's data from target/app-data, starts the app from its
 * launcher activity, lets it run to its first screen, prints the screen's visible texts, saves
 * target/start-screen.png and keeps the app's data for the next run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("userDataDir").toFile()
        appData.takeIf { it.isDirectory }?.copyRecursively(dataDir, overwrite = true)
        // frames come as the clock moves (16 ms each), so endless animations can't hold the looper
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        // what the manifest's Firebase provider does when the process starts (Robolectric starts no providers)
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        var activity: android.app.Activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        repeat(STEPS) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        // StartActivity hands over to the main activity, which shows the first screen
        val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
            // the splash moves on once the start screen is resolved on a background thread: give it real time
            val main = activity
            val app = RunningApp()
            app.idleUntil(LEAVE_SPLASH_MS) { app.navController(main).currentDestination?.id != R.id.splashFragment }
            app.idle(STEPS)
        }
        val root = activity.window.decorView
        println("Screen: " + activity.javaClass.simpleName)
        RunningApp().texts(activity).forEach { println("  " + it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        appData.deleteRecursively()
        dataDir.copyRecursively(appData, overwrite = true)
    }

    companion object {
        private const val STEPS = 50
        private const val LEAVE_SPLASH_MS = 30_000L

        private val appData = File("target/app-data")
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("chitaigorod.endpoint", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
