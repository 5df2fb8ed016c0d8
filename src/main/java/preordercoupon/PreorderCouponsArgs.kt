package preordercoupon

import android.os.Bundle
import androidx.navigation.NavArgs

/** The preorder coupon sheet's argument (main_graph's preorderCouponsBottomSheet): the preordered product's id. */
data class PreorderCouponsArgs(val productId: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreorderCouponsArgs {
            bundle.setClassLoader(PreorderCouponsArgs::class.java.classLoader)
            if (!bundle.containsKey("productId")) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            return PreorderCouponsArgs(bundle.getInt("productId"))
        }
    }
}
