/*
 * Sets up the app process. attachBaseContext forces a Russian locale and installs multidex before
 * anything else runs. onCreate then runs the initializer and performs Dagger injection into the
 * lateinit fields, and only after that sets up maps, Rx error handling, analytics, string
 * resources and the Galvenor manager. The endpoint check at the end of onCreate sets the
 * endpointReady flag, which buildImageUrl passes to the CDN URL builder along with the screen
 * size. onTerminate disposes the Galvenor and analytics managers.
 */
package ru.cynetro.chitaigorod

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import analytics2.AppAnalyticsManager
import com.gu.toolargetool.TooLargeTool
import com.yandex.mapkit.MapKitFactory
import app.di.FragmentInjectors
import extensions.screenHeight
import extensions.screenWidth
import coroutines.ImageUrlBuilder
import initialization.AppInitializer
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import androidx.multidex.MultiDex as Installer
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import app.state.AnalyticsManager
import app.state.FeatureFlagsManager
import app.payment.SbpPaymentProvider
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import ru.cynetro.chitaigorod.data.GalvenorManager
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager
import io.reactivex.plugins.RxJavaPlugins as RxErrorHandlers
import startup.AppStarter

class ChitaiGorodApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var galvenorManager: GalvenorManager

    @Inject
    lateinit var appAnalyticsManager: AppAnalyticsManager

    @Inject
    lateinit var resourcesRepository: StringResources

    @Inject
    lateinit var appInfoRepository: AppInfoProvider

    @Inject
    lateinit var mobileServicesCheckManager: MobileServicesCheckManager

    @Inject
    lateinit var sbpPaymentProvider: SbpPaymentProvider

    @Inject
    lateinit var featureFlagsManager: FeatureFlagsManager

    @Inject
    lateinit var endpointRepository: EndpointConfig

    @Inject
    lateinit var imageFromCDNHelper: ImageUrlBuilder

    private var endpointReady: Boolean = false

    private fun initResources() {
        resourcesRepository.resetDefaultError()
    }

    /**
     * The locale is applied to a configuration context built from base, so resources resolve in
     * Russian whatever the device locale is.
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            val locale = Locale("ru", "RU")
            val configuration = base.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            super.attachBaseContext(base.createConfigurationContext(configuration))
        }

        Installer.install(this)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()

        AppInitializer.init(this)
        // Injection must happen before any @Inject field is read below, because reading a lateinit
        // field earlier throws UninitializedPropertyAccessException.
        FragmentInjectors.factory().create(this).inject(this)

        if (appInfoRepository.isDebugBuild) {
            TooLargeTool.startLogging(this)
        }

        MapKitFactory.setApiKey(getString(R.string.yandex_maps_api_key))

        // Rx errors that no subscriber handles are logged under the UnhandledRxException tag
        // instead of going to RxJava's default handling.
        RxErrorHandlers.setErrorHandler { reportUnhandledRxException(it) }
        analyticsManager.init()
        appAnalyticsManager.trackAppsFlyerFlush()
        initResources()

        // Availability is checked first because its result is passed into the Galvenor
        // initialization.
        val mobileServicesState = mobileServicesCheckManager.checkAvailability(applicationContext)
        galvenorManager.initialize(applicationContext, mobileServicesState)
        AppStarter(this).start()

        // This flag is set last, so any buildImageUrl call made before onCreate finishes sees
        // false.
        endpointReady = endpointRepository.isCurrentEndpointDefault()
    }

    override fun onTerminate() {
        galvenorManager.dispose()
        appAnalyticsManager.dispose()
        super.onTerminate()
    }

    /**
     * Width and height default to 0 and are passed unchanged, together with the current screen
     * dimensions, to the CDN builder, which decides how to use them.
     */
    fun buildImageUrl(
        urlPath: String,
        width: Int = 0,
        height: Int = 0,
        isConstructor: Boolean = false
    ): String {
        val screenWidth = screenWidth()
        val screenHeight = screenHeight()
        return imageFromCDNHelper.buildUrl(urlPath, width, height, isConstructor, endpointReady, screenWidth, screenHeight)
    }

    private fun reportUnhandledRxException(e: Throwable) {
        Logger.tag("UnhandledRxException").e(e)
    }
}
