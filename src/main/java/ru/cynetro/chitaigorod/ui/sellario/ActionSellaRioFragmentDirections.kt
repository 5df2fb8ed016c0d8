package ru.cynetro.chitaigorod.ui.sellario

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop

/**
 * The shops map's action to the shop sheet; its arguments are the keys ShopBottomSheetDialogArgs
 * reads.
 */
class ActionSellaRioFragmentDirections private constructor() {
  private data class ActionSellaRioFragmentToShopDialog(
    val shop: Shop,
    val isForSelectPointResult: Boolean,
    val product: ProductMainInfo?,
    val isReserve: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_sellaRioFragment_to_shopDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelable("shop", shop)
        result.putBoolean("isForSelectPointResult", isForSelectPointResult)
        result.putParcelable("product", product)
        result.putInt("isReserve", isReserve)
        return result
      }
  }

  companion object {
    fun actionSellaRioFragmentToShopDialog(
      shop: Shop,
      isForSelectPointResult: Boolean,
      product: ProductMainInfo?,
      isReserve: Int
    ): NavDirections = ActionSellaRioFragmentToShopDialog(shop, isForSelectPointResult, product, isReserve)
  }
}
