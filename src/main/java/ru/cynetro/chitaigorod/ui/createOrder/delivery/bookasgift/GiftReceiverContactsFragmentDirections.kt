/*
 * Describes the navigation action from the gift receiver contacts screen to the address search
 * screen. The companion factory is the only way to create it, and it returns a private
 * NavDirections implementation holding the four values. The navigation component reads actionId
 * and arguments from that object. equals and hashCode use all four fields, so two directions built
 * from the same values compare equal.
 */
package ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class GiftReceiverContactsFragmentDirections private constructor() {
  companion object {
    /**
     * countryCodeISO is the only nullable argument; the other three must always be supplied.
     */
    fun actionSearchAddress(
      fragmentForResult: String,
      initAddress: String,
      countryCodeISO: String?,
      cityId: Int,
    ): NavDirections = ActionSearchAddress(fragmentForResult, initAddress, countryCodeISO, cityId)
  }

  private class ActionSearchAddress(
    private val fragmentForResult: String,
    private val initAddress: String,
    private val countryCodeISO: String?,
    private val cityId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_gift_receiver_contacts_fragment_to_searchAddressFragment

    /**
     * Each read builds a new Bundle, so changing a returned Bundle leaves this object untouched.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These key strings must match the argument names the destination screen reads; a null
        // countryCodeISO is stored as null under its key.
        result.putString("initAddress", this.initAddress)
        result.putString("countryCodeISO", this.countryCodeISO)
        result.putInt("cityId", this.cityId)
        result.putString("fragmentForResult", this.fragmentForResult)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionSearchAddress) return false
      if (this.fragmentForResult != other.fragmentForResult) return false
      if (this.initAddress != other.initAddress) return false
      if (this.countryCodeISO != other.countryCodeISO) return false
      if (this.cityId != other.cityId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = fragmentForResult.hashCode()
      result = 31 * result + initAddress.hashCode()
      // A null countryCodeISO adds 0, which keeps hashCode consistent with equals, where two nulls
      // compare equal.
      result = 31 * result + (countryCodeISO?.hashCode() ?: 0)
      result = 31 * result + cityId.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionGiftReceiverContactsFragmentSearchAddressFragment(fragmentForResult=${fragmentForResult}, initAddress=${initAddress}, countryCodeISO=${countryCodeISO}, cityId=${cityId})"
  }
}
