/*
 * Maps a collection to a shelf item, using toString() for the last argument when name is null.
 */
package app.extensions

import app.ui.components.FullWidthItemWithImageData
import ru.cynetro.chitaigorod.data.model.WantToReadCollection

fun WantToReadCollection.toShelfItem(): FullWidthItemWithImageData =
    FullWidthItemWithImageData(
        this.image,
        this.name,
        this.description,
        this.id,
        this.name ?: this.toString()
    )
