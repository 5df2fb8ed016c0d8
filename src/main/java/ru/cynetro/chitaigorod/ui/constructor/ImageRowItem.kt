/*
 * Draws one row of an image-row block as a full-width image with the row's link modifier attached.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image2.showImage
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageImageRow

class ImageRowItem(
    private val imageRow: ConstructorPageImageRow,
    private val state: ConstructorState,
    private val fragment: ConstructorFragment,
) {
    @Composable
    fun renderRow(index: Int) {
        // getOrNull accepts null rows or an out-of-range index. In that case item is null, so the
        // link type is null and the file id, link and page hash are all empty strings.
        val item = imageRow.rows?.getOrNull(index)
        val modifier1 = Modifier.fillMaxWidth()
        showImage(
            modifier = modifier1.then(
                fragment.linkModifier(
                    state = state,
                    type = item?.link?.linkType,
                    link = item?.link?.link.orEmpty(),
                    pageHash = item?.link?.page.orEmpty()
                )
            ),
            url = state.getFilePath(item?.fileId.orEmpty()),
            resId = R.drawable.ic_image_placeholder,
            isImageLoaded = { }
        )
    }
}
