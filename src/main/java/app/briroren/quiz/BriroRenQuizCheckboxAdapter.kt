/*
 * Shows quiz answers as a RecyclerView of checkboxes that allows several answers to be ticked at
 * once. selectedIds is the only selection state, and it holds answer ids rather than row
 * positions. Each bind reads selectedIds to set a row's tick. A click toggles the row's id in
 * selectedIds, sets the tick directly, then calls onCheckedListener or onUncheckedListener with
 * the row's adapter position.
 */
package app.briroren.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizAnswers

class BriroRenQuizCheckboxAdapter(private val quizTexts: List<BriroRenQuizAnswers>) :
    RecyclerView.Adapter<BriroRenQuizCheckboxAdapter.CheckBoxViewHolder>() {

    var onCheckedListener: ((position: Int) -> (Unit))? = null;
    var onUncheckedListener: ((position: Int) -> (Unit))? = null;
    /**
     * Callers may replace this list before binding to preselect answers. Clicks add an id only
     * when it is absent, so clicks alone never store duplicates.
     */
    var selectedIds: MutableList<Int> = ArrayList()

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        holder.checkBox?.let { it.text = quizTexts[position].text }
        // Recycled holders keep the previous row's tick, so every bind resets it from selectedIds.
        holder.checkBox?.let { it.isChecked = selectedIds.contains(quizTexts[position].id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_checkbox, parent, false)
        return CheckBoxViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return quizTexts.size
    }

    inner class CheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox? = null

        init {
            checkBox = itemView.findViewById(R.id.item_checkbox)
            // The toggle direction comes from membership in selectedIds, not from the CheckBox's
            // own state. isChecked is then set explicitly to match.
            checkBox?.setOnClickListener(View.OnClickListener { view: View? ->
                if (selectedIds.contains(quizTexts[bindingAdapterPosition].id)) {
                    // On a MutableList<Int>, Kotlin resolves remove to remove-by-value, so this
                    // removes the answer id rather than an index.
                    selectedIds.remove(quizTexts[bindingAdapterPosition].id)
                    checkBox?.let { it.isChecked = false }
                    onUncheckedListener?.let { listener ->
                        listener(bindingAdapterPosition)
                    }
                } else {
                    selectedIds.add(quizTexts[bindingAdapterPosition].id)
                    checkBox?.let { it.isChecked = true }
                    onCheckedListener?.let { listener ->
                        listener(bindingAdapterPosition)
                    }
                }
            })
        }

    }
}
