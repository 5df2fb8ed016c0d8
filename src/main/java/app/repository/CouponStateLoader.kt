/*
 * Decides which new-user coupon to offer a signed-in user and whether that coupon is already
 * applied to the cart. selectedCoupon caches the choice: null means nothing has been chosen yet,
 * so loadCouponState asks the server, while PersonalCoupon.EMPTY means no coupon is offered.
 * loadAllCoupons also refreshes this cache from the full list, and signed-out users get empty
 * results without any request.
 */
package app.repository

import app.state.FeatureFlagsManager
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.PersonalCoupon

public class CouponStateLoader(apiService: ChitaiGorodApiService, private val featureFlagsManager: FeatureFlagsManager, private val cartRepository: CartRepository, private val userRepository: UserRepository, mainErrorHandler: MainErrorHandler) : BaseRepository(mainErrorHandler = mainErrorHandler) {
    public companion object {
        /**
         * Each value is the string passed to getPersonalCouponList to choose which set of coupons
         * the server returns.
         */
        public enum class OfferType(
            private val value: String
        ) {
            NEWBIE_COUPON("forNewUser"),

            ALL_COUPON_LIST("all"),

            ;

            public fun getValue(): String = value
        }
    }

    private val apiService: ChitaiGorodApiService = apiService

    private val mainErrorHandler: MainErrorHandler = mainErrorHandler

    private var selectedCoupon: PersonalCoupon? = null

    /**
     * Setting EMPTY rather than null makes later loadCouponState calls reuse it and return
     * NewbieCouponState.EMPTY without a request, until selectNewbieCoupon runs again.
     */
    public fun resetSelectedCoupon(): Unit {
        selectedCoupon = PersonalCoupon.EMPTY
    }

    /**
     * Picks the first coupon whose offerType is forNewUser, caches it and returns it. With no
     * match, both the cache and the result are PersonalCoupon.EMPTY.
     */
    public fun selectNewbieCoupon(couponList: List<PersonalCoupon>): PersonalCoupon {
        val resultCoupon: PersonalCoupon? = couponList.firstOrNull { personalCoupon: PersonalCoupon ->
            personalCoupon.offerType == OfferType.NEWBIE_COUPON.getValue()
        }
        selectedCoupon = resultCoupon ?: PersonalCoupon.EMPTY
        return resultCoupon ?: PersonalCoupon.EMPTY
    }

    public fun loadAllCoupons(): Single<List<PersonalCoupon>> {
        if (userRepository.isSignedIn()) {
            return loadCoupons(OfferType.ALL_COUPON_LIST).doOnSuccess(::storeCoupons)
        }
        return Single.just(emptyList())
    }

    public fun loadCouponState(): Single<NewbieCouponState> {
        if (userRepository.isSignedIn()) {
            val currentCoupon: PersonalCoupon? = selectedCoupon
            val couponSingle: Single<PersonalCoupon> = if (currentCoupon != null) Single.just(currentCoupon) else loadCoupons(OfferType.NEWBIE_COUPON).map(::selectNewbieCoupon)
            // Any failure from the user lookup or the coupon request gives the empty state instead
            // of an error.
            return couponSingle.map(::toCouponState).onErrorResumeNext { Single.just(NewbieCouponState.EMPTY) }
        }
        return Single.just(NewbieCouponState.EMPTY)
    }

    private fun loadCoupons(offerType: OfferType): Single<List<PersonalCoupon>> {
        // The user id is read from the local database before the coupon request, so a failed
        // lookup fails the whole Single.
        return userRepository.fetchUserFromDb().flatMap { user: User ->
            apiService.getPersonalCouponList(offerType.getValue(), user.id)
        }
    }

    private fun storeCoupons(coupons: List<PersonalCoupon>): Unit {
        selectNewbieCoupon(coupons)
    }

    private fun toCouponState(coupon: PersonalCoupon): NewbieCouponState {
        if (selectedCoupon == PersonalCoupon.EMPTY) {
            return NewbieCouponState.EMPTY
        }
        // The coupon counts as applied when the cart already holds the same code
        val cartCoupon: String? = cartRepository.getCachedCart().cartInfo?.coupon
        return if (!cartCoupon.isNullOrEmpty() && cartCoupon == coupon.code) {
            NewbieCouponState(coupon, true, false)
        } else {
            NewbieCouponState(coupon, false, false)
        }
    }
}
