/*
 * A FrameLayout that inflates a price layout and shows a delivery row and a total for its assigned
 * cart. Callers set cart, then call setDeliveryPrice, which hides or fills the delivery row and
 * writes the cart total plus delivery, choosing the total label by whether delivery is known.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import nr.PriceViewBinding

import rr.showPrice

import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.data.model.Cart

class PriceView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var _binding: PriceViewBinding

    /**
     * setDeliveryPrice does nothing while this or its cartInfo is null.
     */
    var cart: Cart? = null

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        _binding = PriceViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateDeliveryPrice(deliveryPrice: Double?) {
        val binding = _binding
        if (deliveryPrice == null) {
            binding.boxDelivery.visibility = View.GONE
        } else {
            // Exactly zero shows the free-delivery text instead of a price.
            if (deliveryPrice == 0.0) {
                binding.textViewPriceDeliveryPrice.setText(R.string.price_view_free_delivery)
            } else {
                binding.textViewPriceDeliveryPrice.showPrice(deliveryPrice)
            }
            binding.boxDelivery.visibility = View.VISIBLE
        }
    }

    private fun updateTotal(totalSum: Double?, withDelivery: Boolean) {
        val binding = _binding
        binding.textViewTotalSum.setText(
            if (withDelivery) {
                R.string.price_view_total
            } else {
                R.string.price_view_total_without_delivery
            }
        )

        binding.textViewPriceTotalPrice.showPrice(totalSum)
        binding.boxTotal.visibility = View.VISIBLE
    }

    fun setDeliveryPrice(deliveryPrice: Double?) {
        val cartInfo = cart?.cartInfo ?: return
        updateDeliveryPrice(deliveryPrice)
        // Null delivery adds nothing and selects the without-delivery label; totalSum 500.0 with
        // delivery 150.0 shows 650.0.
        updateTotal(cartInfo.totalSum + (deliveryPrice ?: 0.0), deliveryPrice != null)
    }
}
