/*
 * Lists pick points as rows showing a logo, a quoted name and the full address, and reports a
 * tapped point through onPickPointClick. setPickPoints copies the given list into the adapter's
 * own list and redraws every row. The click callback is read at bind time, so a new value only
 * reaches rows bound after it is set.
 */
package ui.delivery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate
import app.extensions.loadImageWithListener
import app.extensions.setOnClick
import app.ui.binding.ImageLabelBinding
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.PickPoint

class PickPointAdapter: RecyclerView.Adapter<PickPointAdapter.PickPointViewHolder>() {
  private val pickPoints: MutableList<PickPoint> = arrayListOf()

  var onPickPointClick: (PickPoint) -> Unit = {}

  override fun onBindViewHolder(holder: PickPointViewHolder, position: Int) {
    holder.bind(pickPoints[position], onPickPointClick)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickPointViewHolder =
      PickPointViewHolder(parent)

  fun setPickPoints(pickupPoints: List<PickPoint>) {
    pickPoints.clear()
    pickPoints.addAll(pickupPoints)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = pickPoints.size

  class PickPointViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflate(R.layout.location_item_big, false)) {
    private val binding = ImageLabelBinding.bind(itemView)

    fun bind(pickpoint: PickPoint, onPickPointClick: (PickPoint) -> Unit) = with(binding) {
      icon.loadImageWithListener(
          imageUrl = pickpoint.data?.logo_pin,
          options = { dontTransform() }
      )
      // A null name leaves the caption empty. Otherwise the name is wrapped in guillemets.
      caption.text = buildString {
        pickpoint.name?.let {
          append("«$it»")
        }
      }
      title.text = pickpoint.data?.fullAddress
      root.setOnClick { onPickPointClick(pickpoint) }
    }
  }
}
