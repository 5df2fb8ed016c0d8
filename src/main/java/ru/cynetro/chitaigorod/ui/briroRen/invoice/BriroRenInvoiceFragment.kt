/*
 * Shows a form where the user enters a number, then picks a date when the state asks for it, and
 * presses a check button. renderContent collects the view model's state, builds one remembered
 * date dialog and passes the state plus callbacks into the stateless renderScreen overload. That
 * overload lays out an image, the number section, the optional date section and a button pinned
 * below them, with a close button drawn over the top-right corner. Each user action becomes a
 * BriroRenInvoiceEvent sent to viewModel.handleEvent, and the new state comes back through the
 * collected flow and redraws the form. Messages and navigation to the quiz arrive on a separate
 * stream that onViewReady routes to the fragment's handleEvent.
 */
package ru.cynetro.chitaigorod.ui.briroRen.invoice

import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.extensions.showSnackbar as showMessage
import app.widget.DateChooserDialog
import briroren.InputFieldType
import briroren.invoice.InvoiceDimensions
import briroren.invoice.InvoiceScreen as BriroRenScreen
import briroren.invoice.InvoiceState as BriroRenInvoiceState
import briroren.invoice.currentDimensions
import buttons.PrimaryButton
import components.FieldGroup
import java.util.Calendar
import java.util.Date
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import theme.AppTheme
import theme.ChGTheme
import theme.getBodyL06Regular
import theme.getH6
import theme.getH6UnboundMulti
import theme.getInputText
import theme.typography

/** The invoice screen's sizes for the current screen height (InvoiceScreen provides them). */
private val spaces: InvoiceDimensions
    @Composable
    get() = currentDimensions()

class BriroRenInvoiceFragment :
    BaseComposableFragment() {
    // The view model is scoped to this fragment's own viewModelStore and built by the default
    // factory, so it outlives recompositions and is shared by renderContent and onViewReady.
    private val viewModel: BriroRenInvoiceViewModel by createViewModelLazy(
        BriroRenInvoiceViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
    )

    val showBackButton = true

    /**
     * One-off events from the view model. Message events resolve their resource here against the
     * fragment's resources; navigation passes the event's quiz number as the argument of the quiz
     * action.
     */
    private fun handleEvent(event: BriroRenInvoiceNavigation) {
        when (event) {
            is BriroRenInvoiceNavigation.ShowMessage -> showMessage(resources.getString(event.messageRes))
            is BriroRenInvoiceNavigation.ShowErrorMessage -> showMessage(event.message.orEmpty())
            is BriroRenInvoiceNavigation.ToQuiz -> navigateSafely(BriroRenInvoiceDirections.toBriroRenQuiz(event.quizNumber))
        }
    }

    // Round, ripple-free close button; the interaction source is remembered so the same instance
    // is kept across recompositions, and the icon has no content description.
    @Composable
    fun renderTopBar(
        modifier: Modifier = Modifier,
        onClose: () -> Unit,
    ) {
        Box(
            modifier = modifier
                .background(AppTheme.colors.background, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClose,
                ),
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.padding(spaces.closeBtnIconPadding),
                tint = AppTheme.colors.base0,
            )
        }
    }

    // The field shows only what numberTextState holds, so an edit appears once the caller has
    // passed the new TextFieldValue, with its text and selection, back through state. The keyboard
    // is numeric with a Done action that calls onKeyboardDone; when that is null, KeyboardActions
    // keeps the default Done behaviour.
    @Composable
    fun renderNumberField(
        numberTextState: TextFieldValue,
        onKeyboardDone: (KeyboardActionScope.() -> Unit)?,
        onNumberValueChange: (TextFieldValue) -> Unit,
    ) = Column(
        modifier = Modifier
            .padding(top = spaces.paddingFromImageToNumberSection)
            .padding(horizontal = spaces.commonHorizontalPadding),
    ) {
        Text(
            text = stringResource(R.string.book_watch_input_title),
            color = AppTheme.colors.base0,
            style = if (LocalConfiguration.current.screenHeightDp > 640) {
                typography.getH6()
            } else {
                typography.getH6UnboundMulti()
            },
        )
        Text(
            text = stringResource(R.string.book_watch_input_desciption),
            modifier = Modifier.padding(top = spaces.numberSecondTextPaddingTop),
            color = AppTheme.colors.base0,
            style = typography.getBodyL06Regular(),
        )
        FieldGroup(
            value = numberTextState,
            onValueChange = onNumberValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spaces.numberFieldPaddingTop)
                .height(spaces.numberFieldHeight),
            textStyle = typography.getInputText().copy(textAlign = TextAlign.Center),
            fieldType = InputFieldType.Number,
            contentPadding = PaddingValues(spaces.numberFieldTextPadding),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = onKeyboardDone),
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.base0,
                cursorColor = AppTheme.colors.brandBlue500,
                focusedIndicatorColor = AppTheme.colors.base0,
                unfocusedIndicatorColor = AppTheme.colors.base0.copy(alpha = 0.13f),
                placeholderColor = AppTheme.colors.base0.copy(alpha = 0.3f),
            ),
        )
    }

    @Composable
    fun renderDateField(datePickState: TextFieldValue, onDateFieldClick: () -> Unit) {
        Column(
            modifier = Modifier
                .padding(top = spaces.paddingFromNumberSectionToDateSection)
                .padding(horizontal = spaces.commonHorizontalPadding),
        ) {
            Text(
                text = stringResource(R.string.book_watch_input_choose_date_title),
                color = AppTheme.colors.base0,
                style = if (LocalConfiguration.current.screenHeightDp > 640) {
                    typography.getH6()
                } else {
                    typography.getH6UnboundMulti()
                },
            )
            Text(
                text = stringResource(R.string.book_watch_input_date_desciption),
                modifier = Modifier.padding(top = spaces.dateSecondTextPaddingTop),
                color = AppTheme.colors.base0,
                style = typography.getBodyL06Regular(),
            )
            // The field is disabled and read-only and ignores value changes, so it never takes
            // typed input. Taps reach onDateFieldClick only through the clickable modifier, and
            // disabledTextColor keeps the chosen date in base0 instead of the dimmed disabled
            // colour.
            FieldGroup(
                value = datePickState,
                onValueChange = {},
                modifier = Modifier
                    .padding(top = spaces.dateFieldPaddingTop)
                    .width(spaces.dateFieldWidth)
                    .height(spaces.dateFieldHeight)
                    .clickable(onClick = onDateFieldClick),
                enabled = false,
                textStyle = typography.getInputText().copy(textAlign = TextAlign.Center),
                fieldType = InputFieldType.Date,
                contentPadding = PaddingValues(spaces.dateFieldTextPadding),
                readOnly = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppTheme.colors.base0,
                    disabledTextColor = AppTheme.colors.base0,
                    focusedIndicatorColor = AppTheme.colors.base0,
                    unfocusedIndicatorColor = AppTheme.colors.base0.copy(alpha = 0.13f),
                    placeholderColor = AppTheme.colors.base0.copy(alpha = 0.3f),
                ),
            )
        }
    }

    // Override of the base fragment's no-argument renderScreen; it wraps the whole content in
    // ChGTheme.
    @Composable
    override fun renderScreen() {
        ChGTheme { renderContent() }
    }

    // Stateless overload: everything it draws comes from state and every action leaves through a
    // callback, so it holds no screen data of its own.
    @Composable
    fun renderScreen(
        state: BriroRenInvoiceState,
        onClose: () -> Unit,
        onNumberValueChange: (TextFieldValue) -> Unit,
        onKeyboardDone: (KeyboardActionScope.() -> Unit)?,
        onCheckBtnClick: () -> Unit,
        onDateFieldClick: () -> Unit,
    ) = Box(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .imePadding(),
    ) {
        // Starting at Int.MAX_VALUE puts the column at its furthest scroll position once the
        // content's size is known, so the lower sections are in view from the first layout.
        val scrollState = remember { ScrollState(Int.MAX_VALUE) }
        // The scrolling column has weight 1f, so it gets whatever height the button below leaves
        // over. On a short screen only the image and fields scroll, and the button never does.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_briroren_invoice_close),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spaces.imageTopPadding)
                        .padding(horizontal = spaces.commonHorizontalPadding)
                        .width(spaces.imageWidth)
                        .height(spaces.imageHeight),
                    alignment = Alignment.Center,
                )

                renderNumberField(
                    numberTextState = state.checkNumberState,
                    onKeyboardDone = onKeyboardDone,
                    onNumberValueChange = onNumberValueChange,
                )

                // LaunchedEffect keyed on true runs once each time this block enters composition.
                // If the state hides the date field and then shows it again, the scroll runs
                // again.
                if (state.isDateFieldShown) {
                    renderDateField(state.datePickState, onDateFieldClick)

                    // Scroll to the bottom once the date field appears
                    LaunchedEffect(true) {
                        scrollState.animateScrollTo(scrollState.maxValue - 1)
                    }
                }
            }

            // The button sits outside the scroll region. Together with imePadding on the outer
            // Box, this keeps it visible above the soft keyboard.
            BaseChGTheme(featureFlagsProvider, preferencesProvider = appPreferences) {
                // Enabled and loading flags come straight from the state. The vertical content
                // padding drops from 12 dp to 10 dp while loading, and the label is resolved with
                // the fragment's getString.
                PrimaryButton(
                    modifier = Modifier
                        .padding(
                            start = spaces.commonHorizontalPadding,
                            top = spaces.minPaddingToCheckBtn,
                            end = spaces.commonHorizontalPadding,
                            bottom = spaces.checkBtnBottomPadding,
                        )
                        .height(spaces.checkBtnHeight),
                    onClick = onCheckBtnClick,
                    enabled = state.isCheckBtnEnabled,
                    text = getString(R.string.book_inn_input_hint),
                    isLoading = state.isCheckLoading,
                    contentPadding = PaddingValues(
                        horizontal = spaces.checkBtnContentPaddingHorizontal,
                        vertical = if (state.isCheckLoading) 10.dp else 12.dp,
                    ),
                )
            }
        }

        // It is the Box's last child, so it is drawn above the scrolling content, anchored to the
        // top-end corner.
        renderTopBar(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = spaces.closeBtnPaddingTop, end = spaces.closeBtnPaddingEnd),
            onClose = onClose,
        )
    }

    @Composable
    override fun renderContent() {
        // Reading state.value inside the BriroRenScreen block below makes each new state from the
        // view model recompose the form.
        val state = viewModel.getState().collectAsState()
        val focusManager = LocalFocusManager.current
        // Remembered so one dialog instance, with its range and callback, lives across
        // recompositions. The selected date goes straight to the view model as a DatePicked
        // event.
        val datePickerDialog = remember {
            DateChooserDialog(
                requireContext(),
                onDateChosenListener = { date -> viewModel.handleEvent(BriroRenInvoiceEvent.DatePicked(date)) },
            ).apply {
                // Selectable range: from 1 January 2000 up to today
                val minDate = Calendar.getInstance()
                // Calendar months are zero-based, so 0 means January. The time of day keeps
                // whatever getInstance returned, so only the date part of the minimum is fixed.
                minDate.set(2000, 0, 1)
                datePicker.minDate = minDate.timeInMillis
                // The upper bound is read once, when the dialog is first remembered, and does not
                // move while that dialog instance lives.
                datePicker.maxDate = Date().time
                // A window feature must be requested before the dialog's content is set up, so
                // this is done here at construction and not when the picker is shown.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        }

        // renderScreen is called inside BriroRenScreen because the spaces values it reads come
        // from currentDimensions.
        BriroRenScreen {
            // The Done key only clears focus and sends nothing, so only the check button submits.
            // The check and date callbacks clear focus first, which dismisses the keyboard before
            // Refresh is sent or the picker opens. Each edit of the number is forwarded as a
            // CheckNumChanged event, and closing pops the navigation back stack.
            renderScreen(
                state = state.value,
                onClose = { findNavController().popBackStack() },
                onNumberValueChange = { number ->
                    viewModel.handleEvent(BriroRenInvoiceEvent.CheckNumChanged(number))
                },
                onKeyboardDone = { focusManager.clearFocus() },
                onCheckBtnClick = {
                    focusManager.clearFocus()
                    viewModel.handleEvent(BriroRenInvoiceEvent.Refresh)
                },
                onDateFieldClick = {
                    focusManager.clearFocus()
                    datePickerDialog.showPicker()
                },
            )
        }
    }

    override fun onViewReady() {
        // Routes the view model's one-off events to handleEvent, which is separate from the state
        // collected in renderContent.
        observe(viewModel.getNavigation(), ::handleEvent)
    }
}
