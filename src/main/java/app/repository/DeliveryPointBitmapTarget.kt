/*
 * Glide target that stores a loaded bitmap on the DeliveryPointInfo it was created for, so the
 * point carries its own image.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo

class DeliveryPointBitmapTarget(private val info: DeliveryPointInfo) : CustomTarget<Bitmap>() {

    /**
     * Leaves info.bitmap as it is when Glide clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // nothing
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        info.bitmap = resource
    }
}
