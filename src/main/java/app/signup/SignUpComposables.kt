package app.signup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

/**
 * Each pair shows the same string resource. The first of each pair is bold and the second uses the
 * default weight, so changing an id changes both.
 */
object SignUpComposables {
    val primaryButton: @Composable () -> Unit = {
        Text(text = stringResource(2132018376), fontWeight = FontWeight.Bold)
    }
    val secondaryButton: @Composable () -> Unit = {
        Text(text = stringResource(2132018376))
    }
    val primaryText: @Composable () -> Unit = {
        Text(text = stringResource(2132018847), fontWeight = FontWeight.Bold)
    }
    val secondaryText: @Composable () -> Unit = {
        Text(text = stringResource(2132018847))
    }
    val heading: @Composable () -> Unit = {
        Text(text = stringResource(2132017958), fontWeight = FontWeight.Bold)
    }
    val caption: @Composable () -> Unit = {
        Text(text = stringResource(2132017958))
    }
}
