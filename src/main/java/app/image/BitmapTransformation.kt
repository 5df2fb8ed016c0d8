/*
 * Contract for suspending bitmap transforms, each identified by a string key.
 */
package app.image

import android.graphics.Bitmap
import app.size.ImageSize

interface BitmapTransformation {

    suspend fun transform(input: Bitmap, size: ImageSize): Bitmap

    fun getKey(): String
}
