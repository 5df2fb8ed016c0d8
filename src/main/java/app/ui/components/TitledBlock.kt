/*
 * Lays out a centered column with a square Lottie animation above a secondary-colored title
 * string. The block fills the width, has 100dp of vertical padding, and places an 8dp gap between
 * the animation and the text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun TitledBlock(
    modifier: Modifier = Modifier,
    progress: Int,
    titleRes: Int,
    size: Dp = 216.dp,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 100.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The progress argument is passed unchanged as the animation id, and size sets both width
        // and height.
        LottieAnimationBox(
            id = progress,
            width = size,
            height = size,
        )

        Spacer(Modifier.height(8.dp))

        // titleRes is resolved through stringResource, and fillMaxHeight lets the text take any
        // height the column has left.
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            color = BaseChGTheme.colorScheme.base500,
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
        )
    }
}
