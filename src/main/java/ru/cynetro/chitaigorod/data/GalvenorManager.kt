package ru.cynetro.chitaigorod.data

import H2.d_2
import I2.j_2
import android.content.Context
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import b3.a_2
import cloud.galvenor.galvenor_firebase.b_2
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.models.operation.request.e_2
import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

/**
 * Subscriptions started here are added through compositeDisposable.b; dispose() ends them.
 */
class GalvenorManager(
    private val appInfoRepository: AppInfoProvider,
    private val preferencesHelper: AppPreferences,
    private val context: Context
) {

    private val compositeDisposable = Za.b_2()

    var deviceUuid: String? = null
        private set

    fun authorizeCustomer(user: User) {
        compositeDisposable.b(
            Completable.create {
                // Only user.phone is sent to identify the customer.
                j_2.D(
                    context,
                    "SDKTechnicalAuthorizeCustomerByMobile",
                    cloud.galvenor.mobile_sdk.models.operation.request.j_2(
                        customer = e_2(
                            mobilePhone = user.phone
                        )
                    )
                )
                it.onComplete()
            }.t(vb.a_2.c())
                .q {

                })
    }

    @Synchronized
    private fun fetchDeviceUuid() {
        // deviceUuid stays null until this callback delivers a value.
        j_2.e0 {
            Zh.a_2.f("GALVENOR").a("GET NEW UUID $it")
            deviceUuid = it
        }
    }

    /**
     * Uses the context argument, not the constructor's, for both the configuration and j_2.O.
     */
    fun initialize(context: Context, msAvailablility: MobileServicesCheckManager.Companion.MobileServicesAvailability) {
        compositeDisposable.b(
            Single
                .create<GalvenorConfiguration> {
                    val configuration =
                        GalvenorConfiguration.a_2(
                            context = context,
                            domain = "api.galvenor.ru",
                            endPointId = "YOUR_ENDPOINT_ID"
                        )
                    configuration.m(true)
                    it.onSuccess(configuration.a())
                }
                .applySingleSchedulers()
                .subscribe(
                    { configuration ->

                        val plugins = when (msAvailablility) {
                            MobileServicesCheckManager.Companion.MobileServicesAvailability.HMSAvailable -> {
                                listOf(d_2)
                            }

                            MobileServicesCheckManager.Companion.MobileServicesAvailability.GMSAvailable -> {
                                listOf(b_2)
                            }

                            MobileServicesCheckManager.Companion.MobileServicesAvailability.None -> {
                                listOf(b_2)
                            }
                        }

                        j_2.O(
                            context,
                            configuration,
                            plugins
                        )
                        // Runs only after j_2.O returns in the success path. A failure while
                        // building the configuration reaches the empty error handler, leaving
                        // deviceUuid null.
                        fetchDeviceUuid()
                        j_2.a0(a_2.VERBOSE)
                    },
                    {

                    }
                )
        )
    }

    fun dispose() {
        compositeDisposable.dispose()
        compositeDisposable.d()
    }
}
