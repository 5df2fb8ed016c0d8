/*
 * Builds the navigation action that opens the address search screen and packs its four arguments
 * into a Bundle under fixed string keys. The private constructor and the private action class
 * leave the companion factory as the only way to create it.
 */
package ui.checkout.delivery

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class DeliveryFragmentDirections private constructor() {
    /**
     * With the defaults, a caller that passes only fragmentForResult sends an empty initAddress, a
     * null countryCodeISO and cityId 0.
     */
    private data class ActionDeliveryFragmentToSearchAddressFragment(
        private val fragmentForResult: String,

        private val initAddress: String = "",
        private val countryCodeISO: String? = null,
        private val cityId: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.actionDeliveryFragmentToSearchAddressFragment2

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, and countryCodeISO may be stored as null.
                val result = Bundle()
                result.putString("initAddress", this.initAddress)
                result.putString("countryCodeISO", this.countryCodeISO)
                result.putInt("cityId", this.cityId)
                result.putString("fragmentForResult", this.fragmentForResult)
                return result
            }
    }

    companion object {
        fun actionToSearchAddress(
            fragmentForResult: String,
            initAddress: String = "",
            countryCodeISO: String? = null,
            cityId: Int = 0
        ): NavDirections = ActionDeliveryFragmentToSearchAddressFragment(fragmentForResult,
            initAddress, countryCodeISO, cityId)
    }
}
