/*
 * Provides a typed navigation action from the CHIT-Ai screen to the product list. The companion
 * factory is the only way to create the private action class. That class reports the action id and
 * packs its three values into a Bundle under fixed keys.
 */
package ru.cynetro.chitaigorod.ui.chitAi

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class ChitAiFragmentDirections private constructor() {
  private data class ActionChitAiFragmentToProductList(
    val productRequestArgs: Array<String>,
    val screenToolbarName: String,
    val requestType: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_chitAiFragment_to_productList

    /**
     * A new Bundle is built on every read. The key strings are how the receiving side looks up
     * each value, so renaming one breaks that lookup.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("requestType", this.requestType)
        result.putStringArray("productRequestArgs", this.productRequestArgs)
        result.putString("screenToolbarName", this.screenToolbarName)
        return result
      }

    /**
     * Arrays compare by reference with ==, so contentEquals is what makes two actions with the
     * same elements equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false
      other as ActionChitAiFragmentToProductList

      if (!productRequestArgs.contentEquals(other.productRequestArgs)) return false
      if (screenToolbarName != other.screenToolbarName) return false
      if (requestType != other.requestType) return false

      return true
    }

    /**
     * Uses contentHashCode on the array to stay consistent with equals.
     */
    override fun hashCode(): Int {
      var result = productRequestArgs.contentHashCode()
      result = 31 * result + screenToolbarName.hashCode()
      result = 31 * result + requestType
      return result
    }

    override fun toString(): String {
      return "ActionChitAiFragmentToProductList(productRequestArgs=${productRequestArgs.contentToString()}, screenToolbarName=${screenToolbarName}, requestType=${requestType})"
    }
  }

  companion object {
    fun actionChitAiFragmentToProductList(
      productRequestArgs: Array<String>,
      screenToolbarName: String,
      requestType: Int
    ): NavDirections = ActionChitAiFragmentToProductList(productRequestArgs, screenToolbarName,
        requestType)
  }
}
