package productitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.image2.showImage
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Product

/** A product row of the search suggestions: cover, title and authors; a tap reports id and title. */
@Composable
fun SearchProductItem(product: Product, onClick: (Int, String) -> Unit) {
    val title = product.title.orEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(product.id, title) }
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        showImage(
            modifier = Modifier.size(width = 40.dp, height = 56.dp),
            url = product.image,
            contentScale = ContentScale.Fit,
            isImageLoaded = {},
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(text = title, color = BaseChGTheme.colorScheme.base1000)
            Text(text = product.authorsListString, color = BaseChGTheme.colorScheme.base500)
        }
    }
}
