package ru.cynetro.chitaigorod.ui.faq.faqAnswer

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.ApplyButton
import app.deeplink.OpenType
import app.topbar.drawNavTopBar
import faq2.FaqAnswerViewModel
import faq2.FaqAnswerFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.ui.components.BrandColor
import app.ui.components.HtmlView
import app.image2.showFallbackImage
import app.ui.components.SnackbarHost

class FaqAnswerFragment : BaseComposableFragment() {

    /**
     * The ViewModel is tied to this fragment's own viewModelStore and default factory, so its vote
     * and error LiveData last as long as that store and are not shared with the host activity.
     */
    private val viewModel by createViewModelLazy(
        FaqAnswerViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /**
     * The navigation args supply sectionName, which is used as the bar title and passed on to
     * feedback, and questionAnswer, whose question, answer and answerId drive the whole screen.
     */
    private val args by navArgs<FaqAnswerFragmentArgs>()

    @Composable
    override fun renderScreen() {
        // The Scaffold's inner padding is passed down as a modifier so that the content clears the
        // top bar. The snackbar host draws from the inherited snackbarHostState, and the back
        // arrow simply pops the navigation stack.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                drawNavTopBar(
                    title = args.sectionName,
                    onBack = {
                        findNavController().popBackStack()
                    }
                )
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState = snackbarHostState)
            },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { padding ->
            renderScreenContent(
                modifier = Modifier.padding(padding)
            )
        }

    }

    @Composable
    private fun renderScreenContent(modifier: Modifier = Modifier) {
        // Padding comes before verticalScroll, so the 16dp frame stays fixed while the question,
        // answer, phone block and vote block scroll inside it, in that order.
        Column(
            modifier = modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = args.questionAnswer.question,
                color = BaseChGTheme.colorScheme.base1000,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            renderAnswerBody()
            renderPhoneBlock()
            renderWasHelpfulBlock()
        }
    }

    /**
     * The branch rests on a plain substring test: any answer containing "http" anywhere is treated
     * as an image address. Anything else is rendered as HTML. For example, "<b>Delivery</b> takes
     * two days" has no "http" and goes to HtmlView.
     */
    @Composable
    private fun renderAnswerBody() {
        //TODO проверить обработку ссылок
        if (args.questionAnswer.answer.contains("http")) {
            // The answer string itself is the image URL. A fixed 1.745 aspect ratio reserves the
            // space, and the drawable is shown as the fallback. The loaded callback is ignored.
            showFallbackImage(url = args.questionAnswer.answer,
                resId = R.drawable.card_image_without_photo,
                modifier = Modifier.padding(vertical = 8.dp),
                aspectRatio = 1.745f,
                isImageLoaded = { }
            )
        } else {
            // HtmlView takes View-system layout params: full width, and height wrapped to the
            // content. Dark mode comes from the base fragment, and every tapped link goes through
            // openUrl.
            HtmlView(
                data = args.questionAnswer.answer,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                isDarkTheme = super.isDarkTheme(),
                context = requireContext(),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                onLinkClick = { url ->
                    openUrl(url)
                }
            )
        }
    }

    /**
     * A null url does nothing. Inside MainActivity the link is handed to its openLink; any other
     * host gets a plain ACTION_VIEW intent. The result is true in every case, null included, so
     * the return value reports no outcome.
     */
    private fun openUrl(url: String?): Boolean {
        url?.let {
            if (activity is MainActivity){
                (activity as MainActivity).openLink(url)
            }else{

                startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ), null)
            }
        }

        return true
    }

    /**
     * Button colours are settled in layers, each overriding the last: the remembered neutral
     * default, then the vote stored for this answer, then a fresh successful vote. After that an
     * error snackbar may launch, and the heading and the two buttons are drawn.
     */
    @Composable
    private fun renderWasHelpfulBlock() {
        val defaultIconColor = BaseChGTheme.colorScheme.base500
        // remember keeps these colours across recompositions. Because the when below reassigns
        // them on every composition, what is shown follows the stored vote rather than any earlier
        // value.
        var yesButtonIconColor by remember { mutableStateOf(defaultIconColor) }
        var noButtonIconColor by remember { mutableStateOf(defaultIconColor) }
        // voteResult is observed as a pair, and only its first element, a Boolean, is read. It is
        // null until the LiveData emits, so nothing below runs before the first vote result.
        val voteResult by viewModel.voteResult.observeAsState()
        val errorMessage by viewModel.errorMessage.observeAsState()
        // The stored vote maps to colours: true (vote 1) makes yes green, false (vote -1) makes no
        // red, and null leaves both neutral.
        when (getHelpfulState()) {
            true -> {
                yesButtonIconColor = BaseChGTheme.colorScheme.green500
                noButtonIconColor = BaseChGTheme.colorScheme.base500
            }

            false -> {
                yesButtonIconColor = BaseChGTheme.colorScheme.base500
                noButtonIconColor = BaseChGTheme.colorScheme.red500
            }

            null -> {
                yesButtonIconColor = BaseChGTheme.colorScheme.base500
                noButtonIconColor = BaseChGTheme.colorScheme.base500
            }
        }

        // On a successful vote, currentPage is written into the activity-wide map under this
        // answerId. That lets getHelpfulState restore the colours when the same answer is opened
        // again. The write repeats on each composition while first stays true.
        if (voteResult?.first == true) {
            (activity as MainActivity).visitedScreens[args.questionAnswer.answerId] =
                viewModel.currentPage
            when (viewModel.currentPage) {
                1 -> {
                    yesButtonIconColor = BaseChGTheme.colorScheme.green500
                    noButtonIconColor = BaseChGTheme.colorScheme.base500
                    // Keying on currentPage makes the confirmation snackbar launch once when this
                    // branch enters composition or the value changes, not on every recomposition.
                    LaunchedEffect(key1 = viewModel.currentPage) {
                        showSnackbar(
                            BrandColor.ULTRAMARINE,
                            resources.getString(R.string.faq_votes_sent)
                        )
                    }
                }

                -1 -> {
                    yesButtonIconColor = BaseChGTheme.colorScheme.base500
                    noButtonIconColor = BaseChGTheme.colorScheme.red500
                    // This is the -1 counterpart: the no button turns red and the not-helpful
                    // message is shown once per entry into this branch.
                    LaunchedEffect(key1 = viewModel.currentPage) {
                        showSnackbar(
                            BrandColor.ULTRAMARINE,
                            resources.getString(R.string.faq_not_helpful_answer)
                        )
                    }
                }
            }
        }

        if (errorMessage != null) {
            // Keyed on the message, so a new, different error launches another snackbar. An equal
            // value that remains in composition does not repeat it.
            LaunchedEffect(key1 = errorMessage) {
                showSnackbar(BrandColor.RED, errorMessage.toString())
            }
        }
        Text(
            text = stringResource(id = R.string.faq_is_helpful),
            color = BaseChGTheme.colorScheme.base1000,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(top = 32.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The yes vote sends 1 for this answerId and the no vote sends -1, matching the values
            // the branches above and getHelpfulState interpret. contentColor follows the icon
            // colour.
            Button(
                onClick = { viewModel.voteAnswer(args.questionAnswer.answerId, 1) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.base100,
                    contentColor = yesButtonIconColor
                ),
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(4.dp))
            ) {
                renderIconLabel(
                    textRes = R.string.faq_yes,
                    iconRes = R.drawable.ic_check_circle,
                    iconColor = yesButtonIconColor
                )
            }
            // Both buttons carry weight 1f, so they split the row equally around this 12dp gap.
            Spacer(modifier = Modifier.width(12.dp))
            Button(
                onClick = { viewModel.voteAnswer(args.questionAnswer.answerId, -1) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.base100,
                    contentColor = noButtonIconColor
                ),
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(4.dp))
            ) {
                renderIconLabel(
                    textRes = R.string.faq_no,
                    iconRes = R.drawable.ic_widgetcancel_24,
                    iconColor = noButtonIconColor
                )
            }
        }
    }

    /**
     * The empty contentDescription marks the icon as decorative. Only the icon takes the vote
     * colour; the label always uses base1000.
     */
    @Composable
    private fun renderIconLabel(
        textRes: Int,
        iconRes: Int,
        iconColor: Color
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                tint = iconColor
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(id = textRes),
                color = BaseChGTheme.colorScheme.base1000
            )
        }
    }

    @Composable
    private fun renderPhoneBlock() {
        // The phone number comes from resources and is wrapped as a tel: URI. ACTION_DIAL opens
        // the dialer with the number filled in rather than placing the call.
        val phone = stringResource(id = R.string.app_phone)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(BaseChGTheme.colorScheme.base100)
                .padding(vertical = 16.dp)
        ) {
            Column {
                Text(
                    text = stringResource(id = R.string.profile_support_title),
                    color = BaseChGTheme.colorScheme.base1000,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                )
                Text(
                    text = stringResource(id = R.string.profile_support_description),
                    color = BaseChGTheme.colorScheme.base500,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
                ApplyButton(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .padding(horizontal = 16.dp),
                    onApply = {
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    },
                    textRes = R.string.profile_support_call
                )

                Text(
                    text = stringResource(id = R.string.profile_support_ask_question),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clickable {
                            // When the flag is on, the question form opens as a web page in a
                            // WebView through MainActivity. When it is off, in-app navigation goes
                            // to the feedback screen and carries the current sectionName.
                            if (featureFlagsProvider.isEnabled("activateFaqAskQuestionToSite")) {
                                (activity as MainActivity).openLink(
                                    link = "https://www.shop.example/feedback",
                                    openType = OpenType.WEB_VIEW
                                )
                            } else {
                                navigate(
                                    FaqAnswerFragmentDirections.actionToFeedback(
                                        sectionName = args.sectionName
                                    )
                                )
                            }
                        }
                )
            }
        }
    }

    /**
     * Scans the activity's visitedScreens entries for the current answerId and converts the stored
     * vote. For example, with the entry 42 → -1 and answerId 42, the result is false and the no
     * button turns red. Any other stored value, or no entry at all, yields null.
     */
    private fun getHelpfulState(): Boolean? {
        val visitedScreens = (activity as MainActivity).visitedScreens
        // An empty map skips the loop, which would return null anyway. The first matching entry
        // decides the result.
        if (visitedScreens.isNotEmpty()) {
            for ((answerId, vote) in visitedScreens) {
                if (answerId == args.questionAnswer.answerId) {
                    return when (vote) {
                        -1 -> false
                        1 -> true
                        else -> null
                    }
                }
            }
        }
        return null
    }

    companion object
}
