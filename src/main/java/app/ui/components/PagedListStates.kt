package app.ui.components

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.body
import app.typography.defaultTypography
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** The row a paged list shows while a page loads: a spinner in the middle of the given space. */
@Composable
fun LoadingItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier.padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = BaseChGTheme.colorScheme.brandBlue500,
            strokeWidth = 2.dp,
        )
    }
}

/** What a paged list shows when it loaded no items: its animation once, and the text under it. */
@Composable
fun NoItemFound(@RawRes animationRes: Int, @StringRes textRes: Int) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimationBox(id = animationRes, width = 160.dp, height = 160.dp)
        Text(
            text = stringResource(textRes),
            color = BaseChGTheme.colorScheme.base1000,
            textAlign = TextAlign.Center,
            style = defaultTypography.body,
        )
    }
}
