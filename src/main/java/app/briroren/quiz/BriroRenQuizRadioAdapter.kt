/*
 * Shows quiz answers as single-choice radio buttons. selectedPosition is the only selection state
 * and is compared with each row's position on bind. A click stores the clicked row's position,
 * rebinds every row so the previous choice clears, then reports the position to
 * onSelectedListener.
 */
package app.briroren.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizAnswers

class BriroRenQuizRadioAdapter(private val quizTexts: List<BriroRenQuizAnswers>) :
    RecyclerView.Adapter<BriroRenQuizRadioAdapter.RadioButtonViewHolder>() {

    var onSelectedListener: ((position: Int) -> (Unit))? = null;
    /**
     * This stores a row position, not an answer id, so it is only meaningful while quizTexts keeps
     * its order. The value -1 matches no row, so nothing starts checked.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: RadioButtonViewHolder, position: Int) {
        holder.radioButton?.let { it.text = quizTexts[position].text }
        // For example, with selectedPosition 2 and four rows, rows 0, 1 and 3 bind unchecked and
        // row 2 binds checked.
        holder.radioButton?.let { it.isChecked = selectedPosition == position }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioButtonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_radio_button, parent, false)
        return RadioButtonViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return quizTexts.size
    }

    inner class RadioButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var radioButton: RadioButton? = null

        init {
            radioButton = itemView.findViewById(R.id.item_radio_button)
            radioButton?.setOnClickListener(View.OnClickListener { view: View? ->
                selectedPosition = bindingAdapterPosition
                // Rebind every row so only the selected one stays checked
                notifyItemRangeChanged(0, quizTexts.size)
                // The listener receives a position, so the caller looks up the answer in its own
                // copy of the list.
                onSelectedListener?.let { listener ->
                    listener(bindingAdapterPosition)
                }
            })
        }
    }
}
