/*
 * Binds a list of quiz history checks to RecyclerView rows, each showing a date with a Russian
 * month name and a status icon. items is a plain var, so setting it does not notify the view by
 * itself.
 */
package briroren.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import java.util.Locale
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.BriroRenCheck

class QuizHistoryAdapter : RecyclerView.Adapter<QuizHistoryAdapter.ViewHolder>() {

    var items: List<BriroRenCheck> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_quiz_history,
                parent,
                false
            )
        )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The date must have at least three parts separated by '-', in year, month, day order.
        // Fewer parts throw on the index access below.
        val date = items[position].date.split("-")
        // The month part is 1-based, so one is subtracted before indexing the months array; "04"
        // parses to 4 and picks index 3, the fourth month. A non-numeric part throws
        // NumberFormatException.
        val month = DateFormatSymbols(Locale("ru", "RU")).months[date[1].toInt()-1]

        // The title reads day, month name, then year.
        holder.titleView?.text = "${date[2]} $month ${date[0]}"

        // Statuses 0 to 2 show the complete icon, 4 shows the wait icon, and 3 and 5 to 8 show the
        // fail icon. Any other value sets nothing, so a recycled row keeps its previous icon.
        when (items[position].status) {
            0 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_complete)
            1 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_complete)
            2 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_complete)
            3 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_fail)
            4 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_wait)
            5 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_fail)
            6 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_fail)
            7 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_fail)
            8 -> holder.iconView?.setBackgroundResource(R.drawable.ic_quiz_fail)
        }
    }

    override fun getItemCount(): Int  = items.size

    /**
     * findViewById results are nullable, so binding uses safe calls and skips views the layout
     * lacks.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView? = itemView.findViewById(R.id.title)
        val iconView: AppCompatImageView? = itemView.findViewById(R.id.ivIcon)
    }
}
