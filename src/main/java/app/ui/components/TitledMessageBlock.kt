package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle16Line21SpacingNeg002Weight4
import app.typography.textStyle24Line24Spacing002Weight3
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** A centred title over its description, both from string resources (the coupon list's "nothing found"). */
@Composable
fun drawTitledBlock(
    modifier: Modifier = Modifier,
    @StringRes titleId: Int,
    @StringRes descriptionId: Int,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(titleId),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = BaseChGTheme.colorScheme.base1000,
            style = defaultTypography.textStyle24Line24Spacing002Weight3(),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(descriptionId),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle16Line21SpacingNeg002Weight4(),
            textAlign = TextAlign.Center
        )
    }
}
