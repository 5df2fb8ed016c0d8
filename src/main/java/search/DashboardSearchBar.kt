package search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.appTypography
import app.typography.body
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The dashboard's top bar: a search field that only looks like one; a tap anywhere calls onClick,
 * which opens the search screen.
 */
@Composable
fun DashboardSearchBar(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BaseChGTheme.colorScheme.bgBrandBlue)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(BaseChGTheme.colorScheme.bgElevatedBase)
            .clickable { onClick() }
            .height(40.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Filled.Search, contentDescription = null, tint = BaseChGTheme.colorScheme.base400)
        Text(
            text = stringResource(R.string.search_search_type_hint),
            modifier = Modifier.padding(start = 8.dp),
            color = BaseChGTheme.colorScheme.base400,
            style = appTypography.body
        )
    }
}
