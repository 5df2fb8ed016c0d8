/*
 * Builds an argument-free navigation action to the gift certificate purchase destination; only the
 * companion factory is usable.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class BuyGiftCertificateScreens private constructor() {
  companion object {
    fun createScreen(): NavDirections = ActionOnlyNavDirections(R.id.buyGiftCertificateFragment)
  }
}
