/*
 * Renders a scrollable guide to reaching the cart: a closable top bar, a subtitle and heading,
 * four numbered steps, a note and a full-width button that calls goToCartClick. CartDialog puts a
 * Scaffold inside a Surface, and the Scaffold's top bar passes onClose straight to CloseTopBar.
 * The content column applies the Scaffold's inner padding first, so the steps start below the bar.
 * Each step row uses StepNumber for its round badge, with the step text to its right. The only
 * state held here is the remembered scroll position; every action goes back through the two
 * callbacks.
 */
package app.books

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight32
import app.typography.textStyle16Line20SpacingNeg024Weight3
import app.typography.textStyle18Line24Spacing002Weight3
import product.ui.ActionButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Draws a 40dp circular badge with the given text centred in it. The number is a String, so the
 * caller decides its exact form, as in "1" to "4" below.
 */
@Composable
fun StepNumber(number: String) {
    // clip comes before background, so the brandBlue100 fill is painted inside the circle; the
    // other order would paint a square.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(BaseChGTheme.colorScheme.brandBlue100),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number,
            color = BaseChGTheme.colorScheme.base1000,
            style = getDefaultTypography().textStyle16Line20SpacingNeg024Weight3()
        )
    }
}

@Composable
fun CartDialog(
    onClose: () -> Unit,
    goToCartClick: () -> Unit,
) {
    // The colour scheme is read once and shared by every child, so all parts of the screen use the
    // same scheme instance.
    val colors = BaseChGTheme.colorScheme

    // The Surface and the Scaffold are both given bgFlatBase, so no second colour shows between
    // the outer container and the scaffold area.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colors.bgFlatBase
    ) {
        // The top bar's close icon is the only path to onClose; nothing else in this layout calls
        // it.
        Scaffold(
            topBar = {
                CloseTopBar(
                    title = stringResource(R.string.cart_dialog_title),
                    iconColor = colors.base500,
                    containerColor = colors.bgFlatBase,
                    onClose = onClose
                )
            },
            containerColor = colors.bgFlatBase
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(R.string.cart_dialog_subtitle),
                    color = colors.base1000,
                    style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
                )
                // The spacing follows one rhythm: 24dp between sections, 16dp under the heading,
                // 20dp between step rows and 12dp inside a step.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.cart_dialog_how_to_get),
                    color = colors.base1000,
                    style = getDefaultTypography().textStyle18Line24Spacing002Weight3()
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Alignment.Top keeps the badge level with the first line of text, even when the
                // step text wraps to several lines.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    StepNumber("1")
                    Spacer(modifier = Modifier.width(16.dp))
                    // Only step 1 needs a nested Column, because it stacks an image under its
                    // text. Steps 2 to 4 place a single Text next to the badge.
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = stringResource(R.string.cart_dialog_step1),
                            color = colors.base1000,
                            style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // The wrapping Box clips its content to 8dp rounded corners. The image has
                        // no size modifier, so it is drawn at the drawable's own size.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                        ) {
                            Image(
                                painter = painterResource(R.drawable.cart_bottom_icon),
                                contentDescription = ""
                            )
                        }
                    }
                }

                // This is the same 20dp gap that separates every pair of step rows.
                Spacer(modifier = Modifier.height(20.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    StepNumber("2")
                    Spacer(modifier = Modifier.width(16.dp))
                    // The Text has no weight, so the Row measures it with the width left after the
                    // 40dp badge and the 16dp gap, and the text wraps inside that space.
                    Text(
                        text = stringResource(R.string.cart_dialog_step2),
                        color = colors.base1000,
                        style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    StepNumber("3")
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(R.string.cart_dialog_step3),
                        color = colors.base1000,
                        style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    StepNumber("4")
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(R.string.cart_dialog_step4),
                        color = colors.base1000,
                        style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
                    )
                }

                // The note gets the larger 24dp section gap, which sets it apart from the numbered
                // steps.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.cart_dialog_note),
                    color = colors.base1000,
                    style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
                )

                Spacer(modifier = Modifier.height(12.dp))
                // The button fills the column's width, which is the screen width minus 16dp on
                // each side. Each click calls goToCartClick once, through the lambda.
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { goToCartClick() },
                    titleResId = R.string.cart_dialog_go_to_cart,
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                    textStyle = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32()
                )
                // The bottom spacer keeps the button off the lower edge when the column is
                // scrolled to its end.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
