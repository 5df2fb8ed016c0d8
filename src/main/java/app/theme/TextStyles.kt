package app.theme

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.typography.AppTypography

/** The style merged over the text style in effect where it is used. */
@Composable
fun resolveTextStyle(style: TextStyle): TextStyle = LocalTextStyle.current.merge(style)

fun buttonTextStyle(): TextStyle = AppTypography.button
