/*
 * Lists shops with the fuller item_shop_detailed layout, using one ShopDetailedViewHolder per row
 * whatever the viewType; it differs from ShopBriefAdapter only in layout and holder.
 */
package app.sellario

import android.view.ViewGroup
import app.extensions.inflate
import app.ui.common.ItemListAdapter
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Shop

class ShopDetailedAdapter : ItemListAdapter<Shop>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopDetailedViewHolder {
        val view = parent.inflate(R.layout.item_shop_detailed, false)
        return ShopDetailedViewHolder(view)
    }
}
