/*
 * Picks one of three preset InvoiceDimensions from the screen height and hands it to composed
 * content through a static composition local, which currentDimensions reads. Content composed
 * outside both providers gets the large preset. The medium and large presets hold identical values
 * (28.dp and 36.dp section gaps, a 240 by 256 dp image), so only screens under 740 dp differ.
 */
package briroren.invoice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

private val LargeDimensions = InvoiceDimensions(
            /* image */
paddingFromImageToNumberSection = 32.dp - 4.dp,
paddingFromNumberSectionToDateSection = 40.dp - 4.dp,

/* image */
imageHeight = 240.dp,
imageWidth  = 256.dp
)

private val MediumDimensions = InvoiceDimensions(
            /* image */
    paddingFromImageToNumberSection = 32.dp - 4.dp,
    paddingFromNumberSectionToDateSection = 40.dp - 4.dp,

    /* image */
    imageHeight = 240.dp,
    imageWidth  = 256.dp
)

private val SmallDimensions = InvoiceDimensions(

            /* image */
    paddingFromImageToNumberSection = 20.dp,
    paddingFromNumberSectionToDateSection = 20.dp,

    /* image */
    imageHeight = 200.dp,
    imageWidth  = 213.dp
)

/**
 * This is a static local, so a change to the provided value recomposes the whole provided subtree
 * rather than only its readers.
 */
private val LocalDimensions = staticCompositionLocalOf { defaultDimensions() }

@Composable
fun InvoiceScreen(
    content: @Composable () -> Unit
) {
    val screenHeightDp  = LocalConfiguration.current.screenHeightDp

    // Upper bounds are exclusive: a 700 dp screen gets Small, 760 dp gets Medium, and 800 dp or
    // more gets Large.
    val dimensions      = when {
        screenHeightDp < 740 -> { SmallDimensions }
        screenHeightDp < 800 -> { MediumDimensions }
        else -> { LargeDimensions }
    }

    InvoiceScreenWithDimensions(dimensions, content)
}

@Composable
fun InvoiceScreenWithDimensions(
    dimensions: InvoiceDimensions,
    content: @Composable () -> Unit
) {
    // Because remember has no keys, it keeps the first dimensions passed; later calls with
    // different dimensions are ignored while this call stays in composition.
    val rememberedDimensions = remember { dimensions }

    CompositionLocalProvider(
        LocalDimensions provides rememberedDimensions,
        content = content
    )
}

@Composable
fun currentDimensions(): InvoiceDimensions {
    return LocalDimensions.current
}

private fun defaultDimensions(): InvoiceDimensions {
    return LargeDimensions
}
