/*
 * Builds the NavDirections for three destinations reachable from the certificate type screen. The
 * private constructor leaves the companion factories as the only entry point.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SelectGiftCertificateTypeFragmentDirections private constructor() {
  /**
   * Equality compares only isBuyButtonShown, since actionId is a body property.
   */
  private data class ActionSelectGiftCertificateTypeFragmentToElectronicGiftCertificateInfoFragment(
    val isBuyButtonShown: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_selectGiftCertificateTypeFragment_to_electronicGiftCertificateInfoFragment

    /**
     * A new Bundle is built on every read. Its key must match the argument name that the target
     * destination declares.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isBuyButtonShown", this.isBuyButtonShown)
        return result
      }
  }

  companion object {
    fun actionToElectronicInfo(isBuyButtonShown: Boolean): NavDirections =
        ActionSelectGiftCertificateTypeFragmentToElectronicGiftCertificateInfoFragment(isBuyButtonShown)

    /**
     * The plastic and virtual actions carry no arguments.
     */
    fun actionToPlasticCard(): NavDirections = ActionOnlyNavDirections(R.id.action_selectGiftCertificateTypeFragment_to_plasticGiftCertificateInfoFragment)

    fun actionToVirtualCard(): NavDirections = ActionOnlyNavDirections(R.id.action_selectGiftCertificateTypeFragment_to_virtualGiftCertificateInfoFragment)
  }
}
