package app.repository

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import s4.c_2
import t4.b_2

class DeliveryPointBitmapTarget(private val info: DeliveryPointInfo) : c_2<Bitmap>() {

    override fun e(placeholder: Drawable?) {
        // nothing
    }

    /**
     * Stores the loaded bitmap on the given info object, changing it in place.
     */
    override fun c(resource: Bitmap, transition: b_2<in Bitmap>?) {
        info.bitmap = resource
    }
}
