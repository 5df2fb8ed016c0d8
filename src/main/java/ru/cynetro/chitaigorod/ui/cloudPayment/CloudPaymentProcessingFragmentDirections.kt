/*
 * Builds the navigation action from the processing screen to the payment web view. The form string
 * goes into the arguments bundle under the key "acvForm", which the destination must read back
 * with the same key.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import androidx.navigation.NavDirections
import android.os.Bundle
import ru.cynetro.chitaigorod.R

class CloudPaymentProcessingFragmentDirections {
    private data class ActionCloudPaymentProcessingFragmentToCloudPaymentWebViewFragment(
        val acvForm: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_cloudPaymentProcessingFragment_to_cloudPaymentWebViewFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("acvForm", this.acvForm)
                return result
            }
    }

    companion object {
        fun toCloudPaymentWebView(acvForm: String): NavDirections =
            ActionCloudPaymentProcessingFragmentToCloudPaymentWebViewFragment(acvForm)
    }
}
