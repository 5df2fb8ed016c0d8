package typography

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** A country flag (an emoji) centred in its 32dp square. */
val FlagTextStyle = TextStyle(fontSize = 24.sp, textAlign = TextAlign.Center)

/** The style over the current theme's text style. */
@Composable
fun themedTextStyle(style: TextStyle): TextStyle = LocalTextStyle.current.merge(style)
