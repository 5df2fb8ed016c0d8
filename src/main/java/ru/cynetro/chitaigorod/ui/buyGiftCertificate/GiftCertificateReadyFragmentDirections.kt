/*
 * Builds the navigation request from the order detail screen to the ready screen. It carries the
 * total sum, whether several certificates were bought, a link and an email.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class GiftCertificateReadyFragmentDirections private constructor() {
  companion object {
    fun toGiftCertificateReadyAction(
        totalSum: Int,
        isMultipleCertificates: Boolean,
        link: String,
        email: String
    ): NavDirections =
        ActionGiftCertificateOrderDetailFragmentToGiftCertificateReadyFragment(totalSum,
        isMultipleCertificates, link, email)
  }

  private data class ActionGiftCertificateOrderDetailFragmentToGiftCertificateReadyFragment(
    public val totalSum: Int,
    public val isMultipleCertificates: Boolean,
    public val link: String,
    public val email: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_giftCertificateOrderDetailFragment_to_giftCertificateReadyFragment

    /**
     * The keys written here must match the argument names the destination reads. A fresh Bundle is
     * built on every read of this property.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("totalSum", this.totalSum)
        result.putBoolean("isMultipleCertificates", this.isMultipleCertificates)
        result.putString("link", this.link)
        result.putString("email", this.email)
        return result
      }
  }
}
