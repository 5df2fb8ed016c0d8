/*
 * Draws one slide of an image slider as a full-width, padded image scaled to its width. The file
 * comes from one row list and the link from another.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image2.showImage
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageSliderImage
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageSliderImageRow

class SliderImageItem(
    private val state: ConstructorState,
    private val sliderRows: List<ConstructorPageSliderImageRow>,
    private val fragment: ConstructorFragment,
    private val image: ConstructorPageSliderImage,
) {
    @Composable
    fun renderSlide(
        scope: PagerScope,
        index: Int,
    ) {
        // sliderRows and image.rows are read at the same index, so they must line up: index 2
        // takes its file from sliderRows[2] and its link from image.rows[2].
        val imageUrl = state.getFilePath(sliderRows[index].fileId.orEmpty())
        // image.rows must be non-null and index must be in range for both lists; otherwise the !!
        // or the indexing throws.
        showImage(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 8.dp)
                .then(
                    fragment.linkModifier(
                        state,
                        image.rows!![index].link?.linkType,
                        image.rows!![index].link?.link.orEmpty(),
                        image.rows!![index].link?.page.orEmpty()
                    )
                ),
            url = imageUrl,
            resId = R.drawable.ic_image_placeholder,
            contentScale = ContentScale.FillWidth,
            isImageLoaded = { }
        )
    }
}
