/*
 * Draws one payment-type row with its title, its description and selected or plain colors. Card
 * types and SBP get a logo in an active or gray version and an info-icon handler; other types hide
 * the logo. The info icon's visibility is decided apart from the logo and the handler. It is set
 * from isSbp or the cloud-payments id, so a cashless row gets a handler but shows the icon only if
 * isSbp holds. Each bind sets a new row click listener bound to the current item, so a recycled
 * holder reports the row it now shows.
 */
package app.ui.payment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.extensions.inflate
import app.extensions.setOnClick
import app.extensions.setTextColorRes
import app.ui.binding.ItemThreeIconBinding
import app.ui.common.ContainerViewHolder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.PaymentType.PaymentTypeId

class PaymentTypeViewHolder(
    parent: ViewGroup,
    private val paymentTypeClickListener: PaymentTypeClickListener,
    private val onSbpInfoClick: (() -> Unit)?,
    private val onQuasaViaInfoClick: (() -> Unit)?
) : ContainerViewHolder(parent.inflate(R.layout.item_three_icon)) {
    /**
     * The binding is made once for each holder, over the layout inflated in the constructor.
     */
    private val binding = ItemThreeIconBinding.bind(itemView)

    fun bind(
        paymentType: PaymentType,
        isSelected: Boolean
    ) {
        binding.tvPaymentTitle.text = paymentType.title
        binding.tvPaymentDescription.text = paymentType.descr

        // Both branches set the same background, text colors and check-mark visibility, so a
        // recycled holder never keeps the style of the row it showed before.
        if (isSelected) {
            binding.container.setBackgroundResource(R.drawable.middle_screen_single_bg_primary)
            binding.tvPaymentTitle.setTextColorRes(R.color.white)
            binding.tvPaymentDescription.setTextColorRes(R.color.white)
            binding.ivPaymentTypeSelected.visibility = View.VISIBLE
        } else {
            binding.container.setBackgroundResource(R.drawable.middle_screen_single_bg_with_stroke)
            binding.tvPaymentTitle.setTextColorRes(R.color.gray)
            binding.tvPaymentDescription.setTextColorRes(R.color.gray)
            binding.ivPaymentTypeSelected.visibility = View.GONE
        }

        // Cashless and cloud payments share the card logo and the same info handler.
        when (paymentType.id) {
            PaymentTypeId.CASHLESS_PAY_TYPE_ID,
            PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID -> {
                binding.ivPaymentSystemLogo.setImageDrawable(
                    if (isSelected)
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_card_payment_active_18dp
                        )
                    else
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_card_payment_gray_18dp
                        )
                )
                // The handler is read at tap time; if it is null the tap does nothing.
                binding.ivInfo.setOnClickListener {
                    onQuasaViaInfoClick?.invoke()
                }
                binding.ivPaymentSystemLogo.visibility = View.VISIBLE
            }

            // SBP uses its own logo pair and the SBP info handler.
            PaymentTypeId.SBP_PAY_TYPE_ID -> {
                binding.ivPaymentSystemLogo.setImageDrawable(
                    if (isSelected)
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_sbp_active_18dp)
                    else
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_sbp_gray_18dp)
                )
                binding.ivInfo.setOnClickListener {
                    onSbpInfoClick?.invoke()
                }
                binding.ivPaymentSystemLogo.visibility = View.VISIBLE
            }

            else -> {
                // Types not listed above only hide the logo here; the info icon's visibility is
                // set below for all types.
                binding.ivPaymentSystemLogo.visibility = View.GONE
            }
        }

        // The info icon is shown only for SBP and cloud payments
        binding.ivInfo.visibility = if (paymentType.isSbp || (paymentType._id ==
                PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID.type
            )
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listener is replaced on each bind, so it reports the item bound last.
        itemView.setOnClick {
            paymentTypeClickListener.onPaymentTypeSelected(paymentType)
        }
    }
}
