/*
 * Decides what the splash screen leads to. loadSplash posts the start screen to splashResult only
 * after the repository has resolved it and completeSplash has been called, so without that call
 * nothing is published. Separately, onIntent turns an incoming Intent into dashboard directions.
 * The URL comes from a push_url extra, from a VIEW intent's data, or is absent, and push analytics
 * or a site-visit request is fired along the way.
 */
package splash

import analytics2.AppAnalyticsManager
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import coroutines.InnerUrlParser
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.CompletableSubject
import cloud.galvenor.mobile_sdk.Galvenor
import app.repository.AppInfoProvider
import app.repository.PartnerRepository
import app.repository.StartScreen
import app.repository.StartScreenUseCase
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import app.state.FeatureFlagsManager
import app.state.LoadResult

class SplashViewModel(
    private val startFlowRepository: StartScreenUseCase,
    private val innerUrlParser: InnerUrlParser,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val referralLinkRepository: PartnerRepository,
    private val appInfoRepository: AppInfoProvider,
    private val featureFlagsManager: FeatureFlagsManager,
) : BaseViewModel() {

    private val _splashResult = MutableLiveData<LoadResult<StartScreen>>()
    val splashResult: LiveData<LoadResult<StartScreen>> get() = _splashResult

    private val _navigation = SingleLiveEvent<NavDirections>()
    val navigation: LiveData<NavDirections> get() = _navigation

    /**
     * The subject completes only once, so later completeSplash calls change nothing. A loadSplash
     * started after completion sees the completion at once.
     */
    private val completeSubject = CompletableSubject.create()

    fun completeSplash() {
        completeSubject.onComplete()
    }

    fun onIntent(intent: Intent?) {
        _navigation.postValue(resolveIntent(intent))
    }

    // The start screen is published only after it is resolved and the splash has been completed.
    fun loadSplash(skipAnimation: Boolean) {
        val splash = startFlowRepository
            .resolveStartScreen(skipAnimation)
            .onErrorReturn(::onSplashError)

        val animation = completeSubject.toSingleDefault(Unit)

        val zipper = BiFunction(::keepResult)

        // zip waits for both the start screen and the completion. An error from the start-screen
        // resolution that onSplashError rethrows fails the whole Single and reaches splashResult.
        val source = Single.zip(splash, animation, zipper)

        source.subscribeSingleToLiveData(_splashResult)
    }

    /**
     * @param error An error to rethrow.
     * @return Onboarding , if onboarding is not show.
     */
    private fun onSplashError(error: Throwable): StartScreen {
        // If onboarding was already shown, the error propagates. Otherwise the failure is replaced
        // by the onboarding screen.
        return if (startFlowRepository.isOnboardingShown()) {
            throw error
        } else {
            StartScreen.ONBOARDING
        }
    }

    private fun keepResult(splashResult: StartScreen, animationResult: Unit): StartScreen =
        splashResult

    private fun resolveIntent(intent: Intent?): NavDirections {
        return when {
            // The push URL is checked before the VIEW action, so an intent that has both uses
            // push_url. hasPushUrl is false for a null intent, so the intent here is non-null.
            hasPushUrl(intent) -> {
                handlePushNotification(intent!!)
                resolvePushUrl(intent)
            }
            isViewIntent(intent) -> resolveUrl(intent!!.data.toString())
            else -> {
                // With no usable URL, a visit to the default site is tracked and the dashboard
                // opens without a URL.
                openDefaultSite()
                DeeplinkRouter.createDeeplink()
            }
        }
    }

    private fun handlePushNotification(intent: Intent) {
        val link = intent.getStringExtra("uniq_push_key")
        val buttonName = intent.getStringExtra("uniq_push_button_key")
        // This runs only when the link extra is present. If a button name exists and differs from
        // the link, the click is reported twice, once with the button name and once with an empty
        // name; otherwise only the empty-name report is sent.
        link?.let {
            appAnalyticsManager.trackAppsFlyerFlush()
            if (link != buttonName && buttonName != null) {
                Galvenor.onPushClicked(appInfoRepository.context, link, buttonName)
            }
            Galvenor.onPushClicked(appInfoRepository.context, link, "")
        }
    }

    private fun resolvePushUrl(intent: Intent): NavDirections {
        // getStringExtra can still give null here, and the dashboard directions then carry no URL.
        val url = intent.getStringExtra("push_url")
        return DeeplinkRouter.createDeeplink(url)
    }

    private fun resolveUrl(url: String): NavDirections {
        return DeeplinkRouter.createDeeplink(url)
    }

    private fun hasPushUrl(intent: Intent?) = intent?.hasExtra("push_url") ?: false

    private fun isViewIntent(intent: Intent?): Boolean {
        return intent != null &&
                intent.action != null &&
                Intent.ACTION_VIEW == intent.action &&
                intent.data != null
    }

    fun openDefaultSite() {
        // The tracking request is subscribed without observing its result.
        referralLinkRepository
            .trackVisit("https://shop.example/?utm_source=app_shop&utm_medium=direct", null)
            .applySingleSchedulers()
            .subscribe()
    }
}
