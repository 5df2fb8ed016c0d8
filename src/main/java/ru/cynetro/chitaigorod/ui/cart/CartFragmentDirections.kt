/*
 * Builds NavDirections for the three navigations out of the cart screen that carry arguments, plus
 * one self-navigation with no arguments. Each private data class pairs a fixed action id with a
 * Bundle that is built fresh on every read of arguments. The Bundle uses string keys, and the
 * destination must read them back under the same names. Callers reach these classes only through
 * the companion factories, whose defaults match the data-class defaults.
 */
package ru.cynetro.chitaigorod.ui.cart

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class CartFragmentDirections private constructor() {
  private data class ActionCartFragmentToProductFragment(
    public val id: Int = 0,
    public val urlId: String? = null,
    public val isInteractive: Boolean = true,
    public val afContentList: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cartFragment_to_productFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys are plain strings, so renaming one here without also renaming the destination's
        // argument breaks the hand-off. A null urlId or afContentList is stored as a null string
        // entry.
        result.putInt("id", this.id)
        result.putString("urlId", this.urlId)
        result.putBoolean("isInteractive", this.isInteractive)
        result.putString("afContentList", this.afContentList)
        return result
      }
  }

  private data class ActionCartFragmentToConfirmFragment(
    public val isBookAsGift: Boolean = false,
    public val isGiftWrap: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cartFragment_to_confirm_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isBookAsGift", this.isBookAsGift)
        result.putBoolean("isGiftWrap", this.isGiftWrap)
        return result
      }
  }

  private data class ActionCartFragmentToBookAsGiftBottomSheet(
    public val isChecked: Boolean = false,
    public val isGiftWrapChecked: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cart_fragment_to_book_as_gift_bottom_sheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isChecked", this.isChecked)
        result.putBoolean("isGiftWrapChecked", this.isGiftWrapChecked)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections fits here because this action carries no arguments, so its arguments
     * bundle is empty.
     */
    public fun toCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cartFragment_to_cartFragment)

    public fun toProductFragment(
      id: Int = 0,
      urlId: String? = null,
      isInteractive: Boolean = true,
      afContentList: String? = null,
    ): NavDirections = ActionCartFragmentToProductFragment(id, urlId, isInteractive, afContentList)

    /**
     * Omitting both flags yields false for each, the same as the data-class defaults.
     */
    public fun toConfirmFragment(isBookAsGift: Boolean = false, isGiftWrap: Boolean = false):
        NavDirections = ActionCartFragmentToConfirmFragment(isBookAsGift, isGiftWrap)

    public fun toBookAsGiftBottomSheet(isChecked: Boolean = false, isGiftWrapChecked: Boolean =
        false): NavDirections = ActionCartFragmentToBookAsGiftBottomSheet(isChecked, isGiftWrapChecked)
  }
}
