package lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** Grey stand-ins for a block's title and three list rows, shown while the block loads. */
@Composable
fun BlockWithListSkeleton() {
    val shape = RoundedCornerShape(8.dp)
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(modifier = Modifier.width(160.dp).height(24.dp).background(BaseChGTheme.colorScheme.base100, shape))
        repeat(3) {
            Box(modifier = Modifier.fillMaxWidth().height(72.dp).background(BaseChGTheme.colorScheme.base100, shape))
        }
    }
}
