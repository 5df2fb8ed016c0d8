/*
 * Builds the review-creation form in Compose and connects it to a view model shared across the
 * host activity. The view model's uiState is collected once in renderContent and handed down. Each
 * child composable reads from it and reports every edit back through a view model setter, so the
 * screen redraws from the updated state rather than holding field values itself. Submitting sends
 * the product id from the navigation arguments to submitReview. The fragment listens for two
 * results from the view model: errors appear as snackbars, and a Done event logs an analytics
 * event and moves to the success screen. A ring in the header tracks the total character count
 * against 300 and switches to a finished look once that count is reached.
 */
package ru.cynetro.chitaigorod.ui.reviewCreate

import android.os.Bundle
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.PrimaryButton
import app.cart.checkboxWithText as RuleCheckbox
import animation.AnimatedImage as AnimationImage
import androidx.compose.material.OutlinedTextField as ChgField
import app.ui.components.RatingBar2 as RatingBar
import androidx.compose.material.TextFieldDefaults.outlinedTextFieldColors as chgTextFieldColors
import reviews.CreateReviewViewModel
import reviews.ReviewCreateFragmentArgs
import reviews.ReviewCreateState
import reviews.ReviewEvent
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.reviewCreate.dialogs.ReviewRulesModerationDialog
import ru.cynetro.chitaigorod.ui.reviewCreate.dialogs.ReviewSymbolsCountDialog
import app.extensions.showSnackbar
import app.topbar.NavTopBar
import app.typography.appTypography
import app.typography.hint
import app.typography.subtitle

/**
 * Fragment hosting the review form; the Compose tree lives in renderContent and its helper
 * composables, while onCreate and onViewReady hook up the view model.
 */
class ReviewCreateFragment : BaseComposableFragment() {

    /**
     * Read lazily from the navigation arguments; only productId is used, and only when the send
     * button is pressed.
     */
    private val navArgs: ReviewCreateFragmentArgs by navArgs()
    /**
     * activityViewModels scopes the view model to the host activity, so the form state outlives
     * this fragment's view and is shared with other fragments of the same activity that use it.
     */
    private val viewModel: CreateReviewViewModel by activityViewModels()

    /**
     * Subscribes to the error stream and the event stream; errors become snackbars and the Done
     * event drives the exit from this screen.
     */
    override fun onViewReady() {
        with(viewModel) {
            observe(getErrors()) { errorMessage -> showSnackbar(errorMessage) }
            observe(events) {
                // The when is used as a statement with one branch, so any event other than
                // ReviewEvent.Done is ignored here.
                when (it) {
                    is ReviewEvent.Done -> {
                        // The analytics event is sent before navigating, so it is recorded even
                        // though the fragment is about to leave the screen.
                        appAnalyticsManager.trackEvent("CreateReviewSuccess", null)
                        navigate(ReviewCreateDirections.actionToReviewSuccess())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewReady, so it runs once per fragment instance and
        // not again each time the view is rebuilt, for example on returning from the back stack.
        viewModel.observeUser()
    }

    @Composable
    override fun renderContent() {
        // The State object itself is passed down instead of its value, so composables that read
        // state.value pick up each new emission; the dialog callbacks show fresh dialog fragments
        // on parentFragmentManager with an empty tag.
        ReviewCreateScreen(
            state = viewModel.uiState.collectAsState(),
            onCreateReviewClick = { viewModel.submitReview(navArgs.productId) },
            reviewSymbolsCountDialog = { ReviewSymbolsCountDialog().show(parentFragmentManager, "") },
            reviewModerationDialog = { ReviewRulesModerationDialog().show(parentFragmentManager, "") }
        )
    }

    /**
     * Lays out a fixed header with the character ring above a scrolling column that holds the
     * rating, the text fields, the rules checkbox and the send button.
     */
    @Composable
    fun ReviewCreateScreen(
        state: State<ReviewCreateState>,
        onCreateReviewClick: () -> Unit,
        reviewSymbolsCountDialog: () -> Unit,
        reviewModerationDialog: () -> Unit
    ) {
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.review_create_title),
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    titleColor = BaseChGTheme.colorScheme.base1000,
                    iconColor = BaseChGTheme.colorScheme.base1000,
                    onBackClick = { findNavController().popBackStack() },
                    elevation = 0.dp
                )
            },
            backgroundColor = backgroundColor
        ) { paddingValues ->
            Column(modifier = Modifier.fillMaxWidth()) {
                // Placed outside the scrolling column, so the character counter stays visible
                // while the form scrolls.
                SymbolsCountHeader(state.value, reviewSymbolsCountDialog)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .imePadding()
                        .padding(horizontal = 16.dp)
                ) {
                    RatingContent(state.value)
                    Spacer(modifier = Modifier.height(24.dp))
                    Field(state)
                    Spacer(modifier = Modifier.height(40.dp))
                    Spacer(modifier = Modifier.weight(1f))
                    RulesTextContent(state.value, reviewModerationDialog)
                    Spacer(modifier = Modifier.height(16.dp))
                    // A null reviewCreateResult means nothing has been submitted yet, which counts
                    // as not loading; only a result that reports isLoading shows the spinner.
                    val isLoading = state.value.reviewCreateResult?.isLoading() == true
                    // Whether the button can be pressed is decided entirely by isSubmittable on
                    // the state; this screen adds no checks of its own.
                    PrimaryButton(
                        onClick = onCreateReviewClick,
                        enabled = state.value.isSubmittable(),
                        text = stringResource(R.string.review_create_send),
                        isLoading = isLoading
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    /**
     * Header row: the progress ring, a caption chosen by the total count, and an info icon that
     * opens the character-count dialog.
     */
    @Composable
    fun SymbolsCountHeader(state: ReviewCreateState, reviewSymbolsCountDialog: () -> Unit) {
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 300 is both the ring's maxCount and the caption threshold, so both flip together: at
            // 299 characters the ring shows 1 and the bonus caption is shown, and at 300 the ring
            // completes and the "enough" caption appears.
            SymbolsCountIndicator(count = state.countTotalChars(), maxCount = 300)
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = if (state.countTotalChars() >= 300) stringResource(R.string.review_symbols_enough) else stringResource(R.string.review_symbols_for_bonuses),
                modifier = Modifier.weight(1f),
                color = BaseChGTheme.colorScheme.base1000,
                style = appTypography.caption
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The empty contentDescription gives the icon no spoken label even though it is
            // clickable.
            Icon(
                painter = painterResource(R.drawable.ic_review_symbols_info),
                contentDescription = "",
                modifier = Modifier.clickable { reviewSymbolsCountDialog() },
                tint = BaseChGTheme.colorScheme.base400
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
    }

    /**
     * Circular progress ring; the arc grows with count toward maxCount, and the centre shows the
     * remaining count until nothing remains, then plays an animation.
     */
    @Composable
    fun SymbolsCountIndicator(
        indicatorSize: Dp = 42.dp,
        count: Int,
        maxCount: Int,
        progressColor: Color = BaseChGTheme.colorScheme.brandBlue500,
        completeColor: Color = BaseChGTheme.colorScheme.eucalyptus500,
        trackColor: Color = BaseChGTheme.colorScheme.base100,
        progressWidth: Dp = 4.dp,
        completeWidth: Dp = 2.dp,
        textStyle: TextStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = FontStyle.Normal
        )
    ) {
        Box(modifier = Modifier.size(indicatorSize), contentAlignment = Alignment.Center) {
            // This can be negative once count exceeds maxCount; every check below uses remaining >
            // 0, so zero and negative values both show the complete look.
            val remaining = maxCount - count
            // On completion the colour switches to completeColor over 150 ms while the stroke
            // thins from progressWidth to completeWidth over 300 ms; both animate back if text is
            // deleted below the limit.
            val indicatorAnimatedColor by animateColorAsState(
                targetValue = if (remaining > 0) progressColor else completeColor,
                animationSpec = tween(durationMillis = 150, easing = LinearOutSlowInEasing)
            )
            val indicatorAnimatedWidth by animateDpAsState(
                targetValue = if (remaining > 0) progressWidth else completeWidth,
                animationSpec = tween(durationMillis = 300)
            )
            val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
            // Three layers are drawn in order: a full disc in the track colour, then a background
            // disc that covers all but an outer band as wide as the animated stroke, then the
            // progress arc over that band.
            Canvas(modifier = Modifier.size(indicatorSize)) {
                // Track ring, inner background and the progress arc on top
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(trackColor, trackColor),
                        center = Offset(size.width / 2, size.height / 2),
                        radius = size.height / 2
                    ),
                    radius = size.height / 2,
                    center = Offset(size.width / 2, size.height / 2)
                )
                // With the defaults of 42.dp and a 4.dp stroke, the radius is 21 − 4 = 17.dp,
                // leaving a 4.dp track ring around it.
                drawCircle(
                    color = backgroundColor,
                    radius = (indicatorSize / 2 - indicatorAnimatedWidth).toPx(),
                    center = Offset(size.width / 2, size.height / 2)
                )
                // The arc starts at the top (−90°) and sweeps count/maxCount of a full turn, for
                // example 150 of 300 gives 180°; counts above maxCount sweep past 360° and draw as
                // a full circle.
                drawArc(
                    color = indicatorAnimatedColor,
                    startAngle = -90f,
                    sweepAngle = count.toFloat() * 360 / maxCount,
                    useCenter = false,
                    topLeft = Offset(
                        (indicatorAnimatedWidth / 2).toPx(),
                        (indicatorAnimatedWidth / 2).toPx()
                    ),
                    size = Size(
                        (indicatorSize - indicatorAnimatedWidth).toPx(),
                        (indicatorSize - indicatorAnimatedWidth).toPx()
                    ),
                    style = Stroke(width = indicatorAnimatedWidth.toPx(), cap = StrokeCap.Round)
                )
            }
            // Shows the number of characters still needed while below the limit; the Column only
            // centres that text inside the Box.
            if (remaining > 0) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = remaining.toString(),
                        color = BaseChGTheme.colorScheme.base1000,
                        style = textStyle
                    )
                }
            } else {
                // Replaces the number with a 24.dp animation from a raw resource once the limit is
                // reached.
                AnimationImage(resId = R.raw.review_sending, width = 24.dp, height = 24.dp)
            }
        }
    }

    /**
     * Required rating row: a label with a red required mark, then a whole-star rating bar whose
     * changes go straight to setRating.
     */
    @Composable
    fun RatingContent(reviewState: ReviewCreateState) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                    append(stringResource(R.string.review_rating_label))
                }
                append(stringResource(R.string.review_label_separator))
                withStyle(SpanStyle(color = BaseChGTheme.colorScheme.red500)) {
                    append(stringResource(R.string.review_required_mark))
                }
            },
            modifier = Modifier.padding(top = 16.dp),
            style = appTypography.subtitle
        )
        Spacer(modifier = Modifier.height(8.dp))
        RatingBar(
            rating = reviewState.rating,
            modifier = Modifier.fillMaxWidth(),
            useHalfStar = false,
            onRatingChanged = { viewModel.setRating(it) }
        )
    }

    /**
     * Header, name and review text fields, plus the optional advantages and disadvantages fields,
     * each followed by an over-limit message, and finally the toggle for the optional fields and
     * the total count.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun Field(state: State<ReviewCreateState>) {
        // Each field shows state.value and writes edits through the view model; the displayed text
        // changes only after the new state comes back down.
        ChgField(
            value = state.value.header,
            onValueChange = { viewModel.setHeader(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.review_title_label)) },
            placeholder = { Text(stringResource(R.string.review_title_placeholder)) },
            isError = state.value.isHeaderTooLong(),
            singleLine = true,
            colors = chgTextFieldColors(focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500)
        )
        if (state.value.isHeaderTooLong()) {
            // The first count selects the plural form and the last two are format arguments; for
            // example, a 57-character header shows the message for 57 with the numbers 57 and 50.
            // Header and name use raw length, while the longer fields use the state's count
            // methods.
            Text(
                text = pluralStringResource(
                    R.plurals.review_field_max_symbols,
                    state.value.header.length,
                    state.value.header.length,
                    50
                ),
                color = BaseChGTheme.colorScheme.red500,
                style = appTypography.caption
            )
        }
        Spacer(modifier = Modifier.height(28.dp))
        ChgField(
            value = state.value.name,
            onValueChange = { viewModel.setName(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.review_name_label)) },
            placeholder = { Text(stringResource(R.string.review_name_placeholder)) },
            isError = state.value.isNameTooLong(),
            singleLine = true,
            colors = chgTextFieldColors(focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500)
        )
        if (state.value.isNameTooLong()) {
            Text(
                text = pluralStringResource(
                    R.plurals.review_field_max_symbols,
                    state.value.name.length,
                    state.value.name.length,
                    50
                ),
                color = BaseChGTheme.colorScheme.red500,
                style = appTypography.caption
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Local focus flag, kept across recompositions by remember; it only changes the colour of
        // the review text label.
        var isFocused by remember { mutableStateOf(false) }
        ChgField(
            value = state.value.reviewText,
            onValueChange = { viewModel.setReview(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { isFocused = it.hasFocus },
            label = {
                // Label is highlighted while the field is focused; the required marker stays red
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = if (isFocused) {
                                    BaseChGTheme.colorScheme.brandBlue500
                                } else {
                                    BaseChGTheme.colorScheme.base400
                                }
                            )
                        ) {
                            append(stringResource(R.string.review_text_label))
                        }
                        append(stringResource(R.string.review_label_separator))
                        withStyle(SpanStyle(color = BaseChGTheme.colorScheme.red500)) {
                            append(stringResource(R.string.review_required_mark))
                        }
                    }
                )
            },
            placeholder = { Text(stringResource(R.string.review_text_placeholder)) },
            isError = state.value.isReviewTextTooLong(),
            singleLine = false,
            maxLines = 3,
            colors = chgTextFieldColors(focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500)
        )
        // Same over-limit pattern as the header, with a limit of 1000 and the count taken from
        // countReviewTextChars.
        if (state.value.isReviewTextTooLong()) {
            Text(
                text = pluralStringResource(
                    R.plurals.review_field_max_symbols,
                    state.value.countReviewTextChars(),
                    state.value.countReviewTextChars(),
                    1000
                ),
                color = BaseChGTheme.colorScheme.red500,
                style = appTypography.caption
            )
        }
        // The optional advantages and disadvantages fields are shown only when the state's
        // visibility flag is set.
        if (state.value.isAdvAndDisadvFieldsVisible) {
            Spacer(modifier = Modifier.height(20.dp))
            ChgField(
                value = state.value.advantagesText,
                onValueChange = { viewModel.setAdvantage(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.review_advantages_label)) },
                placeholder = { Text(stringResource(R.string.review_advantages_placeholder)) },
                isError = state.value.isAdvantagesTooLong(),
                colors = chgTextFieldColors(focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500)
            )
            if (state.value.isAdvantagesTooLong()) {
                Text(
                    text = pluralStringResource(
                        R.plurals.review_field_max_symbols,
                        state.value.countAdvantagesChars(),
                        state.value.countAdvantagesChars(),
                        1000
                    ),
                    color = BaseChGTheme.colorScheme.red500,
                    style = appTypography.caption
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            ChgField(
                value = state.value.disadvantagesText,
                onValueChange = { viewModel.setDisadvantage(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.review_disadvantages_label)) },
                placeholder = { Text(stringResource(R.string.review_disadvantages_placeholder)) },
                isError = state.value.isDisadvantagesTooLong(),
                colors = chgTextFieldColors(focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500)
            )
            if (state.value.isDisadvantagesTooLong()) {
                Text(
                    text = pluralStringResource(
                        R.plurals.review_field_max_symbols,
                        state.value.countDisadvantagesChars(),
                        state.value.countDisadvantagesChars(),
                        1000
                    ),
                    color = BaseChGTheme.colorScheme.red500,
                    style = appTypography.caption
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The link text comes from a resource id held in the state, and each tap asks the view
            // model to invert the current visibility flag.
            Text(
                text = stringResource(state.value.advAndDisadvTextRes),
                modifier = Modifier
                    .weight(1f)
                    .clickable { viewModel.setVisibility(!state.value.isAdvAndDisadvFieldsVisible) },
                color = BaseChGTheme.colorScheme.brandBlue500,
                style = appTypography.button
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Total characters across the fields as computed by countTotalChars, the same value
            // that drives the header ring.
            Text(
                text = pluralStringResource(R.plurals.review_symbols_count, state.value.countTotalChars(), state.value.countTotalChars()),
                color = BaseChGTheme.colorScheme.base500,
                style = appTypography.hint
            )
        }
    }

    /**
     * Agreement checkbox whose text has two tappable parts: the agreement sentence toggles the
     * checkbox, and the rules link opens the moderation rules dialog.
     */
    @Composable
    fun RulesTextContent(state: ReviewCreateState, reviewModerationDialog: () -> Unit) {
        val annotatedText = buildAnnotatedString {
            withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
                // The tag marks the agreement sentence so that a tap on it can be told apart from
                // a tap on the rules link when offsets are resolved below.
                pushStringAnnotation(tag = "ruleIsChecked", annotation = "ruleIsChecked")
                append(stringResource(R.string.review_rules_agree))
            }
            // The separating space is added outside both tagged blocks, so a tap on it matches no
            // annotation and does nothing.
            append(' ')
            withStyle(
                SpanStyle(
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    fontWeight = FontWeight.Medium
                )
            ) {
                // This tag marks the rules link; its name is the key that the onRuleClick handler
                // matches.
                pushStringAnnotation(tag = "publishRules", annotation = "publishRules")
                append(stringResource(R.string.review_publish_rules))
            }
        }
        RuleCheckbox(
            checked = state.isRulesChecked,
            text = annotatedText,
            textColor = BaseChGTheme.colorScheme.base1000,
            onCheckedChange = { viewModel.setChecked(it) },
            onRuleClick = { offset ->
                // The tapped span decides whether to open the rules or toggle the checkbox
                val annotation = annotatedText.getStringAnnotations(start = offset, end = offset).firstOrNull()
                if (annotation != null) {
                    when (annotation.tag) {
                        "publishRules" -> reviewModerationDialog()
                        "ruleIsChecked" -> viewModel.setChecked(!state.isRulesChecked)
                    }
                }
            }
        )
    }

    companion object
}
