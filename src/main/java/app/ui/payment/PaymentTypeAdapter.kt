/*
 * Shows payment types in a list and tracks which one is selected by its id, so each row is drawn
 * as selected or plain. A change of selection rebinds only the rows whose state flips, passing the
 * item as payload. The click and info listeners are read when a view holder is created, so they
 * must be set before rows are created; holders made earlier keep the old ones.
 */
package app.ui.payment

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.extensions.isNonNegative
import app.state.DiffCallbackFactory
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.PaymentType.PaymentTypeId

class PaymentTypeAdapter(
    diffUtils: DiffCallbackFactory
) : ListAdapter<PaymentType, PaymentTypeViewHolder>(diffUtils.create()) {
    /**
     * Null until the first selection, so at first no row is drawn as selected.
     */
    private var selectedPaymentTypeId: PaymentTypeId? = null
    private var sbpInfoClickListener: (() -> Unit)? = null
    private var quasaViaInfoClickListener: (() -> Unit)? = null

    private var paymentTypeClickListener: PaymentTypeClickListener = object : PaymentTypeClickListener {}

    fun setOnSbpInfoClickListener(listener: (() -> Unit)?) {
        this.sbpInfoClickListener = listener
    }

    fun setOnQuasaViaInfoClickListener(listener: (() -> Unit)?) {
        this.quasaViaInfoClickListener = listener
    }

    /**
     * Does nothing when the id is already selected; an id missing from currentList gives index -1,
     * so no row is notified.
     */
    fun selectPaymentTypeId(paymentTypeId: PaymentTypeId) {
        if (selectedPaymentTypeId != paymentTypeId) {
            // Rebind the previously selected row and the newly selected one
            val previousIndex = currentList.indexOfFirst { it.id == selectedPaymentTypeId }
            // Set only after the old index is found; in the other order the search would find the
            // new row instead of the old one.
            this.selectedPaymentTypeId = paymentTypeId
            if (previousIndex.isNonNegative()) notifyItemChanged(
                previousIndex,
                getItem(previousIndex)
            )

            // The field was just set to a non-null id, so this block always runs.
            selectedPaymentTypeId?.let {
                val index = currentList.indexOfFirst { it.id == paymentTypeId }
                if (index.isNonNegative()) notifyItemChanged(index, getItem(index))
            }
        }
    }

    fun setPaymentTypeClickListener(listener: PaymentTypeClickListener) {
        this.paymentTypeClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentTypeViewHolder(
        parent,
        paymentTypeClickListener,
        sbpInfoClickListener,
        quasaViaInfoClickListener
    )

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, item.id == selectedPaymentTypeId)
    }

    /**
     * Null when nothing is selected or the selected id is no longer in currentList.
     */
    fun findSelectedPaymentType(): PaymentType? {
        return currentList.find { it.id == selectedPaymentTypeId }
    }

    /**
     * A null argument leaves the current selection unchanged.
     */
    fun selectPaymentType(paymentType: PaymentType?) {
        paymentType?.let {
            selectPaymentTypeId(it.id)
        }
    }
}
