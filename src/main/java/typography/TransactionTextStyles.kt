package typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import app.typography.bodyBold
import app.typography.chGTypography
import app.typography.itemDescription
import app.typography.subtitle

/** The bonus transaction list's styles, read from the app's typography. */
fun baseTypography(): Typography = chGTypography()

fun primaryTextStyle(typography: Typography): TextStyle = typography.subtitle

fun secondaryTextStyle(typography: Typography): TextStyle = typography.itemDescription

fun amountTextStyle(typography: Typography): TextStyle = typography.bodyBold
