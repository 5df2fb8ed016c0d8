/*
 * Sets up the Galvenor SDK and sends customer operations to it, running each step as an RxJava
 * stream held in one CompositeDisposable. initialize builds the configuration, picks the push
 * plugin from the detected mobile services, calls Galvenor.init and then subscribes to device UUID
 * updates that fill deviceUuid. authorizeCustomer fires one asynchronous operation keyed by the
 * user's phone, and dispose cancels whatever is still pending.
 */
package ru.cynetro.chitaigorod.data

import cloud.galvenor.galvenor_huawei.GalvenorHuawei
import cloud.galvenor.mobile_sdk.Galvenor
import android.content.Context
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.models.operation.request.CustomerRequest
import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class GalvenorManager(
    private val appInfoRepository: AppInfoProvider,
    private val preferencesHelper: AppPreferences,
    private val context: Context
) {

    /**
     * Shared by initialize and authorizeCustomer; once dispose() has run, RxJava disposes any
     * later addition immediately, so the manager is not reusable after that.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Null until the SDK's UUID callback first fires; each later report overwrites it.
     */
    var deviceUuid: String? = null
        private set

    fun authorizeCustomer(user: User) {
        compositeDisposable.add(
            Completable.create {
                Galvenor.executeAsyncOperation(
                    context,
                    "SDKTechnicalAuthorizeCustomerByMobile",
                    cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest(
                        customer = CustomerRequest(
                            mobilePhone = user.phone
                        )
                    )
                )
                it.onComplete()
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe {

                })
    }

    /**
     * The lock covers the registration call; the callback may write deviceUuid each time the SDK
     * reports a UUID.
     */
    @Synchronized
    private fun fetchDeviceUuid() {
        Galvenor.subscribeDeviceUuid {
            timber.log.Timber.tag("GALVENOR").d("GET NEW UUID $it")
            deviceUuid = it
        }
    }

    /**
     * Uses the context argument, not the constructor's, for both the configuration and Galvenor.init.
     */
    fun initialize(context: Context, msAvailablility: MobileServicesCheckManager.Companion.MobileServicesAvailability) {
        compositeDisposable.add(
            Single
                .create<GalvenorConfiguration> {
                    // Built inside Single.create so the builder runs on whatever scheduler
                    // applySingleSchedulers subscribes on, not necessarily the caller's thread.
                    val configuration =
                        GalvenorConfiguration.Builder(
                            context = context,
                            domain = "api.galvenor.ru",
                            endPointId = "YOUR_ENDPOINT_ID"
                        )
                    configuration.subscribeCustomerIfCreated(true)
                    it.onSuccess(configuration.build())
                }
                .applySingleSchedulers()
                .subscribe(
                    { configuration ->

                        val plugins = when (msAvailablility) {
                            MobileServicesCheckManager.Companion.MobileServicesAvailability.HMSAvailable -> {
                                listOf(GalvenorHuawei)
                            }

                            MobileServicesCheckManager.Companion.MobileServicesAvailability.GMSAvailable -> {
                                listOf(GalvenorFirebase)
                            }

                            MobileServicesCheckManager.Companion.MobileServicesAvailability.None -> {
                                listOf(GalvenorFirebase)
                            }
                        }

                        Galvenor.init(
                            context,
                            configuration,
                            plugins
                        )
                        // Runs only after Galvenor.init returns in the success path. A failure while
                        // building the configuration reaches the empty error handler, leaving
                        // deviceUuid null.
                        fetchDeviceUuid()
                        Galvenor.setLogLevel(Level.VERBOSE)
                    },
                    {

                    }
                )
        )
    }

    /**
     * Cancels pending configuration and authorization streams; the UUID subscription registered
     * with Galvenor is not part of the container and is not undone here.
     */
    fun dispose() {
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }
}
