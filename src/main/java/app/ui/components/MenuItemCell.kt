/*
 * Renders a clickable menu card as a column of an image on a themed surface, an optional icon
 * slot, a title and an optional annotation. A tap anywhere in the column hands the same itemData
 * back through onClick. Missing text is handled in two ways: a null title still draws an empty
 * title line. An absent or blank annotation drops both its text and its spacer.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.image2.showFallbackImage
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle20Line24Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    itemData: FullWidthItemWithImageData,
    icon: @Composable () -> Unit = {},
    titleStyle: TextStyle = getDefaultTypography().textStyle20Line24Weight3(),
    annotationStyle: TextStyle = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3(),
    onClick: (FullWidthItemWithImageData) -> Unit,
) {
    // Clickable wraps the whole column, so taps on the image, icon or text all count as a tap on
    // the item.
    Column(
        modifier = modifier
            .clickable {
                onClick(itemData)
            }
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = BaseChGTheme.colorScheme.base100
        ) {
            // The url is passed together with a local placeholder drawable and a fixed 1.745
            // aspect ratio. The trailing lambda is left empty.
            showFallbackImage(
                url = itemData.imageUrl,
                resId = R.drawable.placeholder_working_spaces_menu_item,
                modifier = Modifier.clip(RectangleShape),
                aspectRatio = 1.745f,
            ) {}
        }

        // The icon slot defaults to an empty composable, so nothing is drawn between the image and
        // the spacer unless a caller supplies one.
        icon()

        Spacer(modifier = Modifier.height(12.dp))
        // A null title becomes an empty string, so the 12 dp spacer and title line are always laid
        // out.
        Text(
            text = itemData.title ?: "",
            color = BaseChGTheme.colorScheme.base1000,
            style = titleStyle
        )
        // The 4 dp spacer lives inside this check, so an annotation of only whitespace leaves no
        // gap below the title.
        itemData.annotation?.let {
            if (it.isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = it,
                    color = BaseChGTheme.colorScheme.base500,
                    style = annotationStyle
                )
            }
        }
    }
}
