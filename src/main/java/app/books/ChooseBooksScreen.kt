/*
 * Draws a scrollable screen that explains a three-step way to choose books, with a close bar on
 * top and a full-width action button at the end. The caller passes in two callbacks. The close
 * action in the top bar calls onClose, and the button calls onChooseBooksClick. Apart from the
 * remembered scroll position, the composable keeps no state of its own. Colors come from
 * BaseChGTheme and text styles from chGTypography, so the look follows those shared definitions.
 */
package app.books

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.CloseTopBar
import app.typography.bodyStyle
import app.typography.buttonStyle
import app.typography.chGTypography
import app.typography.subtitleStyle
import product.ui.ActionButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun ChooseBooksContent(
  onClose: () -> Unit,
  onChooseBooksClick: () -> Unit
) {
  Surface(
    modifier = Modifier.fillMaxWidth(),
    color = BaseChGTheme.colorScheme.bgFlatBase
  ) {
    // The Scaffold uses the same bgFlatBase color as the surrounding Surface, so the background
    // behind the bar and the content looks like one flat area.
    Scaffold(
      topBar = {
        CloseTopBar(
          title = stringResource(R.string.choose_books_step_title),
          iconColor = BaseChGTheme.colorScheme.base500,
          containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) {
          onClose()
        }
      },
      containerColor = BaseChGTheme.colorScheme.bgFlatBase
    ) {
      // Scaffold's inner padding is applied first so the content starts below the top bar.
      // verticalScroll comes after both paddings, so the scrolling area sits inside them and the
      // steps, image and button scroll when they are taller than the screen.
      Column(
        modifier = Modifier
          .padding(it)
          .padding(horizontal = 16.dp)
          .verticalScroll(rememberScrollState())
      ) {
        Text(
          text = stringResource(R.string.choose_books_growing_baby),
          style = chGTypography().bodyStyle,
          color = BaseChGTheme.colorScheme.base1000
        )
        Spacer(modifier = Modifier.height(24.dp))

        Text(
          text = stringResource(R.string.choose_books_awakening_imagination),
          style = chGTypography().subtitleStyle(),
          color = BaseChGTheme.colorScheme.base1000
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Each step row centers its number vertically against the content beside it. In step 1
        // that content is text plus an image, so the number sits halfway down the pair rather than
        // beside the text.
        Row(
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The step numbers are fixed string literals, so adding or reordering steps means
          // changing these values by hand.
          StepNumber(number = "1")
          Spacer(modifier = Modifier.width(16.dp))
          Column {
            Text(
              text = stringResource(R.string.choose_books_step1),
              style = chGTypography().bodyStyle,
              color = BaseChGTheme.colorScheme.base1000
            )
            Spacer(modifier = Modifier.height(12.dp))
            Image(
              painter = painterResource(id = R.drawable.ic_choose_books_step1),
              contentDescription = ""
            )
          }
        }

        Spacer(modifier = Modifier.height(20.dp))

        Row(
          verticalAlignment = Alignment.CenterVertically
        ) {
          StepNumber(number = "2")
          Spacer(modifier = Modifier.width(16.dp))
          Text(
            text = stringResource(R.string.choose_books_step2),
            style = chGTypography().bodyStyle,
            color = BaseChGTheme.colorScheme.base1000
          )
        }

        Spacer(modifier = Modifier.height(20.dp))

        Row(
          verticalAlignment = Alignment.CenterVertically
        ) {
          StepNumber(number = "3")
          Spacer(modifier = Modifier.width(16.dp))
          Text(
            text = stringResource(R.string.choose_books_step3),
            style = chGTypography().bodyStyle,
            color = BaseChGTheme.colorScheme.base1000
          )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The callback is wrapped in a lambda, so onChooseBooksClick is read when the button is
        // clicked rather than passed straight through.
        ActionButton(
          modifier = Modifier.fillMaxWidth(),
          onClick = { onChooseBooksClick() },
          titleResId = R.string.choose_books_choose_books,
          contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
          textStyle = chGTypography().buttonStyle()
        )
        // This trailing spacer keeps a gap under the button when the content is scrolled to the
        // end.
        Spacer(modifier = Modifier.height(16.dp))
      }

    }
  }
}
