/*
 * Shows a paged list of FAQ sections from FaqViewModel inside a scaffold whose top bar pops the
 * back stack. Each section shows its name and one clickable line per question, and tapping a
 * question navigates to the answer screen with the section name and that question. After the last
 * loaded section, a phone block is drawn, and tapping it opens the dialer. The paged list's report
 * callback passes tracking parameters to MainActivity, shows a success snackbar and leaves the
 * screen.
 */
package ru.cynetro.chitaigorod.ui.faq

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.snackbar.Snackbar
import app.extensions.hideKeyboard
import app.ui.components.PagedListContent
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestion
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestionSection
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.drawNavTopBar
import faq.FaqViewModel

class FaqFragment : BaseComposableFragment() {

  private val viewModel by viewModels<FaqViewModel>()

  /**
   * Runs when the paged list reports a sent question. The cast requires the fragment to be hosted
   * by MainActivity; any other host throws ClassCastException.
   */
  private fun onResultReceived(params: Map<String, String>) {
    (activity as MainActivity).applyTrackingParams(params)
    hideKeyboard()
    // The snackbar is built from this fragment's view before navigateUp is called, while
    // requireView still has a view to return.
    val snackbar = Snackbar.make(requireView(), R.string.message_question_success, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundResource(R.drawable.search_snackbar_background)
    snackbar.show()
    findNavController().navigateUp()
  }

  @Composable
  override fun renderContent() {
    // remember keeps one flow converted from the LiveData across recompositions, so the paging
    // collection is not restarted each time renderContent runs.
    val faqListItems = remember { viewModel.questions.asFlow() }.collectAsLazyPagingItems()
    Scaffold(
      modifier = Modifier.systemBarsPadding(),
      topBar = {
        drawNavTopBar(
          title = stringResource(id = R.string.faq_title),
          onBack = { findNavController().popBackStack() }
        )
      },
      backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
    ) { paddingValues ->
      FaqList(questions = faqListItems)
    }
  }

  @Composable
  private fun FaqList(modifier: Modifier = Modifier, questions: LazyPagingItems<FaqQuestionSection>) {
    PagedListContent(
      modifier = Modifier.fillMaxWidth(),
      columns = 1,
      horizontalSpacing = 16,
      listItems = questions,
      contentPadding = PaddingValues(vertical = 8.dp),
      verticalSpacing = 8,
      listItemComposable = { faqQuestionSection, _ ->
        SectionContent(faqQuestionSection)
        // the contact block follows the last loaded section
        if (questions.itemSnapshotList.items.indexOf(faqQuestionSection) == questions.itemCount - 1) {
          ContactPhoneBlock()
        }
      },
      context = requireContext(),
      onSendReport = { onResultReceived(it) }
    )
  }

  @Composable
  private fun SectionContent(section: FaqQuestionSection) {
    Column {
      Text(
        text = section.name,
        modifier = Modifier
          .padding(vertical = 12.dp)
          .fillMaxWidth(),
        color = BaseChGTheme.colorScheme.base1000,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
      )
      Column(modifier = Modifier.fillMaxWidth()) {
        // Each question comes from the section's answers list and is paired with the section name,
        // so the answer screen receives both.
        section.answers.forEach { question ->
          QuestionItem(section.name, question)
        }
      }
    }
  }

  @Composable
  private fun QuestionItem(sectionName: String, question: FaqQuestion) {
    Text(
      text = question.question,
      modifier = Modifier
        .padding(vertical = 12.dp)
        .fillMaxWidth()
        .clickable {
          // FaqFragmentDirections packs the section name and the question into the argument bundle
          // of the answer action.
          navigate(FaqFragmentDirections.toFaqAnswer(sectionName, question))
        },
      color = BaseChGTheme.colorScheme.brandBlue500,
      fontSize = 15.sp,
      fontWeight = FontWeight.Medium,
      fontFamily = FontFamily.SansSerif
    )
  }

  @Composable
  private fun ContactPhoneBlock() {
    // The same string is both displayed and handed to dialPhone as the number to dial.
    val phone = stringResource(id = R.string.faq_director_phone)
    Column {
      Text(
        text = phone,
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 48.dp)
          .clickable {
            dialPhone(phone)
          },
        color = BaseChGTheme.colorScheme.brandBlue500,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = TextStyle(textDecoration = TextDecoration.Underline)
      )
      Text(
        text = stringResource(id = R.string.faq_director_phone_caption),
        modifier = Modifier
          .padding(top = 4.dp, bottom = 32.dp)
          .fillMaxWidth(),
        color = BaseChGTheme.colorScheme.base500,
        textAlign = TextAlign.Center
      )
    }
  }

  private fun dialPhone(phone: String) {
    // The phone text becomes a tel: URI. ACTION_DIAL opens the dialer with the number filled in
    // but does not place the call.
    val uri = "tel:$phone".toUri()
    val intent = Intent(Intent.ACTION_DIAL, uri)
    try {
      // If this throws, the exception is caught and the tap has no visible effect.
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // no app on this device can handle the dial intent
    }
  }
}
