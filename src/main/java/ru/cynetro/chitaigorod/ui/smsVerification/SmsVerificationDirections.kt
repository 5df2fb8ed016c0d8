/*
 * Builds the navigation action from SMS code entry to sign-up. The companion factory wraps its
 * four arguments in a private NavDirections, which hands them to the destination as a Bundle.
 */
package ru.cynetro.chitaigorod.ui.smsVerification

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SmsVerificationDirections {
    /**
     * As a data class, two actions with equal arguments compare equal.
     */
    private data class ActionAuthGetSMSCodeToSignUpFragment(val phoneNumber: String, val issueId: String, val shouldShowMain: Boolean, val deeplinkUrl: String?) : NavDirections {
        override val actionId: Int = R.id.action_auth_get_sms_code_to_sign_up

        /**
         * A fresh Bundle is built on each read. Its keys must match the argument names the sign-up
         * destination reads. deeplinkUrl may be stored as null.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("phoneNumber", this@ActionAuthGetSMSCodeToSignUpFragment.phoneNumber)
                putString("issueId", this@ActionAuthGetSMSCodeToSignUpFragment.issueId)
                putBoolean("shouldShowMain", this@ActionAuthGetSMSCodeToSignUpFragment.shouldShowMain)
                putString("deeplinkUrl", this@ActionAuthGetSMSCodeToSignUpFragment.deeplinkUrl)
            }
    }

    companion object {
        fun actionAuthGetSmsCodeToSignUp(
            phoneNumber: String,
            issueId: String,
            shouldShowMain: Boolean,
            deeplinkUrl: String?,
        ): NavDirections = ActionAuthGetSMSCodeToSignUpFragment(
            phoneNumber,
            issueId,
            shouldShowMain,
            deeplinkUrl
        )
    }
}
