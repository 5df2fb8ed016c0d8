/*
 * Shows a checkout cart summary: a horizontal list of cart products above price blocks for the
 * products total, gift wrap, coupon, bonuses, overall discount, certificate, delivery, grand total
 * and bonuses earned after the order. The init block inflates the binding and creates the list
 * adapter before anything else runs. bindCart is the only entry point: it stores the cart, then
 * either hides the whole view or calls each private setter in turn. Every setter shows or hides
 * one card or block and fills its labels, so blocks for zero or absent amounts are hidden rather
 * than shown empty.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.OrderDetailsBinding
import app.state.DiffCallbackFactory
import app.extensions.formatNumber
import app.extensions.setPriceText
import app.dialogs.ProductStockFilter
import app.ui.payment.PaymentOptionsAdapter
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CartInfo
import ru.cynetro.chitaigorod.data.model.ProductStateful

/**
 * FrameLayout that takes its content from OrderDetailsBinding, inflated into itself.
 */
class CheckoutCartView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Assigned during init, so every setter can use it without null checks once construction
     * finishes.
     */
    private lateinit var _binding: OrderDetailsBinding
    /**
     * Read by setDeliveryPrice, which does nothing until bindCart has stored a cart here.
     */
    private var cart: Cart? = null
    private var deliveryPrice: Double? = null

    /**
     * Public so callers can reach the adapter; it is always assigned during init.
     */
    lateinit var productPaymentAdapter: PaymentOptionsAdapter

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        _binding = OrderDetailsBinding.inflate(layoutInflater, this, true)
        productPaymentAdapter = PaymentOptionsAdapter(DiffCallbackFactory())
        _binding.itemList.apply {
            // Without an item animator, lists submitted by bindCart replace the items with no
            // change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = productPaymentAdapter
        }
    }

    /**
     * A null or zero bonus sum hides firstCard; otherwise the sum is shown negated as a deduction,
     * e.g. 150 becomes -150.
     */
    private fun setBonusesDiscount(totalBonusSum: Int?) {
        if (totalBonusSum != null && totalBonusSum != 0) {
            _binding.labelThree.setPriceText(-totalBonusSum)
            _binding.firstCard.visibility = View.VISIBLE
        } else {
            _binding.firstCard.visibility = View.GONE
        }
    }

    /**
     * A zero certificate payment hides secondCard; any other amount is shown negated.
     */
    private fun setCertificateDiscount(paidWithCertificate: Int) {
        if (paidWithCertificate == 0) {
            _binding.secondCard.visibility = View.GONE
        } else {
            _binding.labelFour.setPriceText(-paidWithCertificate)
            _binding.secondCard.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the products line and the pre-discount sum, then always shows thirdBlock.
     */
    private fun setProductsSummary(
        productsCount: Int,
        productsWeightInGrams: Double,
        totalSumWoDiscount: Int?
    ) {
        // A weight of exactly 0.0 picks the count-only plural; any other weight also passes
        // kilograms, e.g. 2500.0 grams becomes 2.5. In both cases productsCount selects the plural
        // form.
        when (productsWeightInGrams) {
            0.0 ->
                _binding.labelNine.text = resources.getQuantityString(
                    R.plurals.cart_total_label,
                    productsCount,
                    productsCount
                )
            else ->
                _binding.labelNine.text = resources.getQuantityString(
                    R.plurals.cart_summary_label,
                    productsCount,
                    productsCount,
                    productsWeightInGrams.div(1000)
                )
        }
        _binding.labelFive.setPriceText(totalSumWoDiscount)
        _binding.thirdBlock.visibility = View.VISIBLE
    }

    private fun setCouponDiscount(cartInfo: CartInfo) {
        // The coupon row depends on the isCouponAdded flag, not on the discount amount, so an
        // added coupon with a zero discount still shows.
        if (cartInfo.isCouponAdded.not()) {
            _binding.thirdCard.visibility = View.GONE
        } else {
            _binding.labelSix.setPriceText(-cartInfo.promoDiscount)
            _binding.thirdCard.visibility = View.VISIBLE
        }
    }

    /**
     * A null price hides fourthBlock; exactly 0.0 shows the free shipping text instead of a price.
     */
    private fun showDeliveryPrice(deliveryPrice: Double?) {
        if (deliveryPrice == null) {
            _binding.fourthBlock.visibility = View.GONE
        } else {
            when (deliveryPrice) {
                0.0 -> _binding.labelSeven.setText(R.string.free_shipping)
                else -> _binding.labelSeven.setPriceText(deliveryPrice)
            }
            _binding.fourthBlock.visibility = View.VISIBLE
        }
    }

    private fun setTotalDiscount(
        totalDiscountWithoutCouponDiscount: Int,
        totalDiscountPercent: Int
    ) {
        // A zero discount hides fifthBlock; otherwise the title gets the percent and the amount is
        // shown negated.
        when (totalDiscountWithoutCouponDiscount) {
            0 -> _binding.fifthBlock.visibility = View.GONE
            else -> {
                _binding.labelOne.text =
                    context.getString(R.string.total_cart_discount, totalDiscountPercent)
                _binding.labelEight.setPriceText(-totalDiscountWithoutCouponDiscount)
                _binding.fifthBlock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A zero cost hides secondBlock; any other cost is shown as a price.
     */
    private fun setGiftWrapCost(costGiftWrap: Int) {
        when (costGiftWrap) {
            0 -> _binding.secondBlock.visibility = View.GONE
            else -> {
                _binding.labelTen.setPriceText(costGiftWrap)
                _binding.secondBlock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The caption tells whether delivery is included; the block is always shown, even for a null
     * sum.
     */
    private fun setTotalPrice(totalSum: Double?, withDelivery: Boolean) {
        _binding.valueThree.setText(if (withDelivery) R.string.total_cart_sum else R.string.total_cart_sum_without_shipping)
        _binding.labelEleven.setPriceText(totalSum)
        _binding.sixthBlock.visibility = View.VISIBLE
    }

    private fun setAddBonusesBlock(addBonuses: Double?) {
        // INVISIBLE rather than GONE keeps the divider's space when no bonuses are earned.
        _binding.divider.visibility = if (addBonuses != null) View.VISIBLE else View.INVISIBLE
        // labelTwo is set even when addBonuses is null; the three labels below are hidden in that
        // case.
        _binding.labelTwo.text = addBonuses.formatNumber()
        _binding.labelTwelve.isVisible = addBonuses != null
        _binding.labelThirteen.isVisible = addBonuses != null
        _binding.labelFourteen.isVisible = addBonuses != null
    }

    private fun setDeliveryPrice(deliveryPrice: Double?) {
        // Returns without touching any views if no cart or cart info has been stored yet.
        val cart = this.cart ?: return
        val cartInfo = cart.cartInfo ?: return

        showDeliveryPrice(deliveryPrice)
        // The delivery price is added to the cart total, e.g. 1000 + 250.0 = 1250.0; a null price
        // adds 0.0 and selects the without-shipping caption.
        setTotalPrice(cartInfo.totalSum + (deliveryPrice ?: 0.0), deliveryPrice != null)
    }

    fun bindCart(
        cart: Cart?,
        cartProducts: List<ProductStateful>,
        deliveryPrice: Double?,
        onProductListClickListener: (ProductStateful) -> Unit
    ) {
        // Must be assigned before setDeliveryPrice runs below, which reads the cart from this
        // field.
        this.cart = cart
        this.deliveryPrice = deliveryPrice
        // The click handler is attached even when the view ends up hidden.
        productPaymentAdapter.onStatefulClick = onProductListClickListener
        val cartInfo = cart?.cartInfo
        // The view is shown only for a non-null cart that is not Cart.EMPTY and has cart info. The
        // visibility is set after all setters have run.
        visibility = if (cart != null && cart != Cart.EMPTY && cartInfo != null) {
            val filteredProducts =
                ProductStockFilter(cartProducts).filterInStock()
            var productsCount = 0

            // A null quantity counts as 0, e.g. quantities 2, null, 3 give 5. Only the filtered
            // products are counted and listed.
            filteredProducts.forEach { p -> productsCount += p.entity.quantity ?: 0 }
            productPaymentAdapter.submitList(filteredProducts)

            setProductsSummary(
                productsCount,
                cart.totalWeightDouble,
                if (cartInfo.totalSumWoDiscount == 0) cartInfo.totalSum else cartInfo.totalSumWoDiscount
            )

            setGiftWrapCost(cartInfo.costGiftWrap)
            setCouponDiscount(cartInfo)
            setBonusesDiscount(cartInfo.totalBonusSum)

            setTotalDiscount(
                cartInfo.totalDiscountWithoutCouponDiscount,
                cartInfo.totalDiscountPercent
            )

            setCertificateDiscount(cartInfo.paidWithCertificates)
            setDeliveryPrice(deliveryPrice)
            setAddBonusesBlock(cartInfo.addBonusesAfterOrder)

            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
