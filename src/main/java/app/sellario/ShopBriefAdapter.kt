/*
 * Lists shops with the compact item_shop_brief layout; viewType is ignored, so every row gets a
 * ShopBriefViewHolder over the same layout.
 */
package app.sellario

import android.view.ViewGroup
import app.extensions.inflate
import app.ui.common.ItemListAdapter
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Shop

class ShopBriefAdapter : ItemListAdapter<Shop>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopBriefViewHolder {
        val view = parent.inflate(R.layout.item_shop_brief, false)
        return ShopBriefViewHolder(view)
    }

}
