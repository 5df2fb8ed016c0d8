/*
 * Shows one quiz question at a time, collects the user's answer in an input block chosen by the
 * question's numeric type, and submits it. onCreate asks BriroRenQuizViewModel to load the
 * question given by the navigation args. The quiz LiveData observer resets every input, stores the
 * data in quiz and calls bindQuiz to show the matching block. The submit button reads quiz,
 * selectedOwl and the widgets into a BriroRenQuizAnswerRequest. The answer LiveData then either
 * navigates to the finish path or loads the next question, which sends control back through the
 * quiz observer.
 */
package ru.cynetro.chitaigorod.ui.briroRen

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.briroren.quiz.BriroRenQuizCheckboxAdapter as BriroRenQuizMultipleAdapter
import app.briroren.quiz.BriroRenQuizFragmentArgs
import app.briroren.quiz.BriroRenQuizRadioAdapter as BriroRenQuizSingleAdapter
import app.briroren.quiz.BriroRenQuizViewModel
import app.extensions.hideKeyboard
import app.extensions.orZero
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenAnswerItemWithValue
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenQuizAnswerRequest
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizAnswers
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizData
import ru.cynetro.chitaigorod.databinding.FragmentBriroRenQuestionBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import app.state.LoadResult

class BriroRenQuizFragment : BaseFragment(R.layout.fragment_book_watch_question) {

    /**
     * The view model is tied to this fragment's own viewModelStore, so the loaded question and
     * answer state survive configuration changes but are not shared with the activity or other
     * fragments.
     */
    private val viewModel: BriroRenQuizViewModel by createViewModelLazy(
        BriroRenQuizViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    private val args by navArgs<BriroRenQuizFragmentArgs>()
    private val binding by viewBinding(FragmentBriroRenQuestionBinding::bind)

    private var singleAdapter: BriroRenQuizSingleAdapter? = null

    /**
     * The owl picked on a type 4 question, from 1 to 5, or -1 when none is picked. Submit reads
     * answers[selectedOwl - 1], so owl 1 maps to the first answer and owl 5 to the fifth.
     */
    private var selectedOwl = -1

    /**
     * The question last delivered as Success. Submit reads it rather than the LiveData, and while
     * it is null no type check in the submit handler matches, so a press does nothing.
     */
    private var quiz: BriroRenQuizData? = null

    override fun initViews() {
        // Puts every input block into its hidden or cleared default before any question is bound.
        resetQuizState()

        binding.toolbar.setNavigationIcon(R.drawable.ic_back_ios)
        binding.toolbar.setNavigationOnClickListener {
            navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = singleAdapter
        }

        // Each if below tests the same quiz type, so at most one branch runs per press. A branch
        // that finds nothing selected shows subtitleText as the validation message instead of
        // submitting.
        binding.submitButton.setOnClickListener {
            hideKeyboard()
            // Type 7 sends the chosen option, plus one item for each "text" answer carrying the
            // typed comment when nameInput is not empty. For example, answers [A, B, C(text)], B
            // selected and "hi" typed give [(B.id, B.text), (C.id, "hi")].
            if (quiz?.type == 7) {
                val sa = binding.recyclerView.adapter as BriroRenQuizSingleAdapter
                if (sa.selectedPosition != -1) {
                    // The adapter lists the answers without the "text" ones, as bindQuiz gave them.
                    val selectedAnswer = quiz?.answers?.filter { it.type != "text" }?.get(sa.selectedPosition)
                    val answerText = selectedAnswer?.text
                    // A non-numeric questionId becomes null here before it goes to orZero.
                    val questionId = quiz?.questionId?.toIntOrNull()
                    val answerId = selectedAnswer?.id
                    val answersList = arrayListOf<BriroRenAnswerItemWithValue>()
                    // Both branches send the chosen option first. Only the non-empty branch
                    // appends the "text" items.
                    if (binding.nameInput.text?.isEmpty() == false) {
                        val input = binding.nameInput.text.toString()
                        answersList.add(BriroRenAnswerItemWithValue(answerId, answerText))
                        quiz?.answers?.let {
                            for (i in it) {
                                if (i.type == "text") {
                                    answersList.add(BriroRenAnswerItemWithValue(i.id, input))
                                }
                            }
                        }
                        viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
                    } else {
                        answersList.add(BriroRenAnswerItemWithValue(answerId, answerText))
                        viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
                    }
                } else binding.subtitleText.visibility = View.VISIBLE
            }
            // The seek bar position is used directly as an index into answers, so progress 9 sends
            // answers[9]. The list needs at least progress + 1 entries.
            if (quiz?.type == 5) {
                val answersList = arrayListOf<BriroRenAnswerItemWithValue>()
                val questionId = quiz?.questionId?.toIntOrNull()
                val answerId = quiz?.answers?.get(binding.secondBlock.seekBar.progress)?.id
                val answerText = quiz?.answers?.get(binding.secondBlock.seekBar.progress)?.text
                answersList.add(BriroRenAnswerItemWithValue(answerId, answerText))
                viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
            }
            // The owl number is 1-based, hence the minus one. After the request is sent,
            // highlightOwl recolors the chosen owl.
            if (quiz?.type == 4) {
                if (selectedOwl != -1) {
                    val answersList = arrayListOf<BriroRenAnswerItemWithValue>()
                    val questionId = quiz?.questionId?.toIntOrNull()
                    val answerId = quiz?.answers?.get(selectedOwl - 1)?.id
                    val answerUrl = quiz?.answers?.get(selectedOwl - 1)?.text
                    answersList.add(BriroRenAnswerItemWithValue(answerId, answerUrl))
                    viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
                    highlightOwl(selectedOwl)
                } else binding.subtitleText.visibility = View.VISIBLE
            }
            // Type 3 has no selection step. It pairs the first answer's id with whatever is in
            // emailInput, including an empty string.
            if (quiz?.type == 3) {
                val answersList = arrayListOf<BriroRenAnswerItemWithValue>()
                val answerId = quiz?.answers?.get(0)?.id
                val answerText = binding.emailInput.text.toString()
                answersList.add(BriroRenAnswerItemWithValue(answerId, answerText))
                val questionId = quiz?.questionId?.toIntOrNull()
                viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
            }
            // selectedIds holds answer ids rather than positions, so each one is looked up by id
            // in quiz.answers. A "text" answer sends the comment typed in nameInput, and every
            // other answer sends its own text. Items follow the order of selectedIds.
            if (quiz?.type == 2) {
                val ma = binding.recyclerView.adapter as BriroRenQuizMultipleAdapter
                if (ma.selectedIds.isNotEmpty()) {
                    val selectedIds = ma.selectedIds
                    val questionId = quiz?.questionId?.toIntOrNull()
                    val answersList = arrayListOf<BriroRenAnswerItemWithValue>()
                    for (i in selectedIds) {
                        val id = quiz?.answers?.firstOrNull { it.id == i }
                        if (id?.type == "text") {
                            val input = binding.nameInput.text.toString()
                            answersList.add(BriroRenAnswerItemWithValue(i, input))
                        } else {
                            val answerText = id?.text
                            answersList.add(BriroRenAnswerItemWithValue(i, answerText))
                        }
                    }
                    viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
                } else binding.subtitleText.visibility = View.VISIBLE
            }
            // For types 1 and 6 the adapter was given the full answers list, so selectedPosition
            // indexes quiz.answers directly.
            if (quiz?.type == 1 || quiz?.type == 6) {
                val sa = binding.recyclerView.adapter as BriroRenQuizSingleAdapter
                if (sa.selectedPosition != -1) {
                    val answerText = quiz?.answers?.get(sa.selectedPosition)?.text
                    val questionId = quiz?.questionId?.toIntOrNull()
                    val answerId = quiz?.answers?.get(sa.selectedPosition)?.id
                    val answersList = arrayListOf<BriroRenAnswerItemWithValue>(
                        BriroRenAnswerItemWithValue(answerId, answerText)
                    )
                    viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
                } else binding.subtitleText.visibility = View.VISIBLE
            }
            // Type 8 accepts only one or more ASCII digits, so "007" passes while "-3", "3.5" and
            // " 3" do not. The value is sent as the typed string, not as a number. Each failure
            // writes its own subtitle text, which resetQuizState sets back to the default for the
            // next question.
            if (quiz?.type == 8) {
                if (binding.editTextNumberQuiz.text.toString().isNotEmpty()) {
                    if (binding.editTextNumberQuiz.text.toString().matches("^[0-9]+$".toRegex())) {
                        val answersList = arrayListOf<BriroRenAnswerItemWithValue>()
                        val questionId = quiz?.questionId?.toIntOrNull()
                        val answerId = quiz?.answers?.get(0)?.id
                        val input = binding.editTextNumberQuiz.text.toString()
                        answersList.add(BriroRenAnswerItemWithValue(answerId, input))
                        viewModel.submitAnswers(BriroRenQuizAnswerRequest(questionId.orZero(), answersList))
                    } else {
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.subtitleText.text = "Введенные данные некорректны"
                    }
                } else {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = "Вы не ввели количество людей в очереди"
                }
            }
        }
        // Any edit of the number field hides the error message again.
        with(binding.editTextNumberQuiz) {
            addTextChangedListener {
                binding.subtitleText.visibility = View.GONE
            }
        }
    }

    override fun onViewCreatedExtra() {
        // Every state, including Loading and Failure, first returns the inputs to their defaults.
        // Only Success stores and binds a new question, and the flipper is then given the state to
        // show.
        observeLiveData(viewModel.getQuizLiveData()) { state ->
            resetQuizState()
            when (state) {
                is LoadResult.Initial -> Unit
                is LoadResult.Loading -> Unit
                is LoadResult.Failure -> Unit
                is LoadResult.Success -> {
                    // quiz is assigned before bindQuiz, because the adapter listeners set up there
                    // read this.quiz when the user taps.
                    quiz = state.data
                    bindQuiz(state.data)
                }
            }
            binding.stateFlipper.showResult(state)
        }

        // A successful answer ends the quiz when finish is true. Otherwise it loads the question
        // named by next, whose result arrives through the observer above. Failure leaves the
        // current question on screen.
        observeLiveData(viewModel.getAnswerLiveData()) { state ->
            when (state) {
                is LoadResult.Initial -> Unit
                is LoadResult.Loading -> Unit
                is LoadResult.Failure -> Unit
                is LoadResult.Success -> {
                    if (state.data.finish) {
                        navigateToPath(BriroRenQuizNavigation.Finish.path())
                    } else {
                        viewModel.loadQuiz(state.data.next)
                    }
                }
            }
        }
    }

    private fun bindQuiz(quiz: BriroRenQuizData) {
        // Integer percentage of current over total + 1, for example current 3 and total 9 give 300
        // / 10 = 30. The + 1 keeps the divisor nonzero when total is 0.
        binding.progressBar.progress = (quiz.current * 100) / (quiz.total + 1)
        binding.titleText.text = quiz.text

        when (quiz.type) {
            // The listener position indexes the full answers list. Picking a "text" answer shows
            // the comment box, and any other pick hides it. Either way the old comment is cleared.
            1, 6 -> {
                binding.recyclerView.adapter = BriroRenQuizSingleAdapter(quiz.answers)
                (binding.recyclerView.adapter as BriroRenQuizSingleAdapter).onSelectedListener = {
                    binding.subtitleText.visibility = View.GONE
                    binding.layoutTextComment.visibility =
                        if (this.quiz?.answers?.get(it)?.type == "text") {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding.nameInput.text?.clear()
                }
            }
            // The comment box opens only when a "text" answer is checked while the box is hidden.
            // Every other check just hides the keyboard.
            2 -> {
                binding.recyclerView.adapter = BriroRenQuizMultipleAdapter(quiz.answers)
                (binding.recyclerView.adapter as BriroRenQuizMultipleAdapter).onCheckedListener = {
                    binding.subtitleText.visibility = View.GONE
                    if (binding.layoutTextComment.visibility != View.VISIBLE) {
                        if (this.quiz?.answers?.get(it)?.type == "text") binding.layoutTextComment.visibility = View.VISIBLE
                        else hideKeyboard()
                    } else hideKeyboard()
                }
                (binding.recyclerView.adapter as BriroRenQuizMultipleAdapter).onUncheckedListener = {
                    hideKeyboard()
                    if (this.quiz?.answers?.get(it)?.type == "text") {
                        binding.nameInput.clearFocus()
                        binding.layoutTextComment.clearFocus()
                        binding.nameInput.text?.clear()
                        binding.layoutTextComment.visibility = View.GONE
                    }
                }
            }
            // Type 3 swaps the answer list for the email field.
            3 -> {
                binding.editTextNumberQuiz.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.emailLayout.visibility = View.VISIBLE
                binding.emailInput.text?.clear()
            }
            // Each owl listener sets selectedOwl, gives the tapped owl its ic_yes image and red
            // text, and turns the other four to their ic_no images and grey text.
            // setOnClickListener replaces the listeners from any earlier type 4 question.
            4 -> {
                binding.firstBlock.root.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE

                binding.firstBlock.owl5Image.setOnClickListener {
                    selectedOwl = 5
                    binding.firstBlock.owl5Image.setImageResource(R.drawable.ic_yes_owl5)
                    binding.firstBlock.owl4Image.setImageResource(R.drawable.ic_no_owl4)
                    binding.firstBlock.owl3Image.setImageResource(R.drawable.ic_no_3)
                    binding.firstBlock.owl2Image.setImageResource(R.drawable.ic_no_2)
                    binding.firstBlock.owl1Image.setImageResource(R.drawable.ic_no_1)
                    binding.firstBlock.owl5Text.setTextColor(resources.getColor(R.color.red_clear))
                    binding.firstBlock.owl4Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl3Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl2Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl1Text.setTextColor(resources.getColor(R.color.grey))
                }
                binding.firstBlock.owl4Image.setOnClickListener {
                    selectedOwl = 4
                    binding.firstBlock.owl4Image.setImageResource(R.drawable.ic_yes_owl4)
                    binding.firstBlock.owl5Image.setImageResource(R.drawable.ic_no_owl5)
                    binding.firstBlock.owl3Image.setImageResource(R.drawable.ic_no_3)
                    binding.firstBlock.owl2Image.setImageResource(R.drawable.ic_no_2)
                    binding.firstBlock.owl1Image.setImageResource(R.drawable.ic_no_1)
                    binding.firstBlock.owl4Text.setTextColor(resources.getColor(R.color.red_clear))
                    binding.firstBlock.owl5Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl3Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl2Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl1Text.setTextColor(resources.getColor(R.color.grey))
                }
                binding.firstBlock.owl3Image.setOnClickListener {
                    selectedOwl = 3
                    binding.firstBlock.owl3Image.setImageResource(R.drawable.ic_yes_3)
                    binding.firstBlock.owl4Image.setImageResource(R.drawable.ic_no_owl4)
                    binding.firstBlock.owl5Image.setImageResource(R.drawable.ic_no_owl5)
                    binding.firstBlock.owl2Image.setImageResource(R.drawable.ic_no_2)
                    binding.firstBlock.owl1Image.setImageResource(R.drawable.ic_no_1)
                    binding.firstBlock.owl3Text.setTextColor(resources.getColor(R.color.red_clear))
                    binding.firstBlock.owl4Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl5Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl2Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl1Text.setTextColor(resources.getColor(R.color.grey))
                }
                binding.firstBlock.owl2Image.setOnClickListener {
                    selectedOwl = 2
                    binding.firstBlock.owl2Image.setImageResource(R.drawable.ic_yes_2)
                    binding.firstBlock.owl4Image.setImageResource(R.drawable.ic_no_owl4)
                    binding.firstBlock.owl5Image.setImageResource(R.drawable.ic_no_owl5)
                    binding.firstBlock.owl3Image.setImageResource(R.drawable.ic_no_3)
                    binding.firstBlock.owl1Image.setImageResource(R.drawable.ic_no_1)
                    binding.firstBlock.owl2Text.setTextColor(resources.getColor(R.color.red_clear))
                    binding.firstBlock.owl4Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl5Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl3Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl1Text.setTextColor(resources.getColor(R.color.grey))
                }
                binding.firstBlock.owl1Image.setOnClickListener {
                    selectedOwl = 1
                    binding.firstBlock.owl1Image.setImageResource(R.drawable.ic_yes_1)
                    binding.firstBlock.owl4Image.setImageResource(R.drawable.ic_no_owl4)
                    binding.firstBlock.owl5Image.setImageResource(R.drawable.ic_no_owl5)
                    binding.firstBlock.owl2Image.setImageResource(R.drawable.ic_no_2)
                    binding.firstBlock.owl3Image.setImageResource(R.drawable.ic_no_3)
                    binding.firstBlock.owl1Text.setTextColor(resources.getColor(R.color.red_clear))
                    binding.firstBlock.owl4Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl5Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl2Text.setTextColor(resources.getColor(R.color.grey))
                    binding.firstBlock.owl3Text.setTextColor(resources.getColor(R.color.grey))
                }
            }
            // The bar starts at progress 9, shown to the user as 10, because the label is always
            // progress + 1. The label's x is set to the middle of the thumb's drawable bounds, and
            // the listener repeats this on every change so the label follows the thumb.
            5 -> {
                binding.secondBlock.root.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE

                binding.secondBlock.seekBar.progress = 9
                binding.secondBlock.fifthText.text = "10"
                binding.secondBlock.fifthText.x =
                    (binding.secondBlock.seekBar.thumb.bounds.right + binding.secondBlock.seekBar.thumb.bounds.left) / 2f
                binding.secondBlock.seekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        binding.secondBlock.fifthText.text = (progress + 1).toString()
                        binding.secondBlock.fifthText.x =
                            (seekBar?.thumb?.bounds?.right?.plus(seekBar.thumb?.bounds?.left!!))!! / 2f
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
            }
            // Only non-"text" answers go into the list. Submit repeats the same filter to turn the
            // selected position back into an answer.
            7 -> {
                val newQuestionsList: ArrayList<BriroRenQuizAnswers> = arrayListOf()
                for (i in quiz.answers) {
                    if (i.type != "text") {
                        newQuestionsList.add(i)
                    }
                }
                // Any selection opens the comment box with its own hint. Type 7 never hides the
                // box again until the next reset.
                binding.recyclerView.adapter = BriroRenQuizSingleAdapter(newQuestionsList)
                (binding.recyclerView.adapter as BriroRenQuizSingleAdapter).onSelectedListener = {
                    showOtherAnswerInput(binding, it)
                }
            }
            8 -> {
                binding.editTextNumberQuiz.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Clears any earlier comment. The hint set here stays in place until resetQuizState restores
     * the string resource.
     */
    private fun showOtherAnswerInput(binding: FragmentBriroRenQuestionBinding, it: Int) {
        binding.nameInput.hint =
            "Если Вы хотите что-то добавить, допишите:"
        binding.subtitleText.visibility = View.GONE
        binding.layoutTextComment.visibility = View.VISIBLE
        binding.nameInput.text?.clear()
    }

    /**
     * Undoes every change bindQuiz or the submit handler can make, so bindQuiz only has to reveal
     * its own block. It covers visibility, texts, hint, owl selection, the seek bar label and the
     * subtitle text.
     */
    private fun resetQuizState() {
        binding.emailLayout.visibility = View.GONE
        binding.layoutTextComment.visibility = View.GONE
        binding.nameInput.text?.clear()
        binding.nameInput.hint = resources.getText(R.string.quiz_other_answer_input_text)
        binding.emailInput.text?.clear()
        binding.subtitleText.visibility = View.GONE
        binding.editTextNumberQuiz.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.firstBlock.root.visibility = View.GONE
        selectedOwl = -1
        binding.secondBlock.fifthText.text = "10"
        // Places the seek bar label at the thumb's right edge until bindQuiz centers it for a type
        // 5 question.
        binding.secondBlock.fifthText.x =
            binding.secondBlock.seekBar.thumb?.bounds?.right!!.toFloat()
        binding.secondBlock.root.visibility = View.GONE
        binding.subtitleText.text = resources.getText(R.string.quiz_multiple_choice_required)
    }

    /**
     * Called after a type 4 submit. It turns the chosen owl's text red and sets its image to that
     * owl's ic_no drawable. Values outside 1 to 5 change nothing.
     */
    private fun highlightOwl(i: Int) = when (i) {
        1 -> {
            binding.firstBlock.owl1Text.setTextColor(resources.getColor(R.color.red_clear))
            binding.firstBlock.owl1Image.setImageResource(R.drawable.ic_no_1)
        }
        2 -> {
            binding.firstBlock.owl2Text.setTextColor(resources.getColor(R.color.red_clear))
            binding.firstBlock.owl2Image.setImageResource(R.drawable.ic_no_2)
        }
        3 -> {
            binding.firstBlock.owl3Text.setTextColor(resources.getColor(R.color.red_clear))
            binding.firstBlock.owl3Image.setImageResource(R.drawable.ic_no_3)
        }
        4 -> {
            binding.firstBlock.owl4Text.setTextColor(resources.getColor(R.color.red_clear))
            binding.firstBlock.owl4Image.setImageResource(R.drawable.ic_no_owl4)
        }
        5 -> {
            binding.firstBlock.owl5Text.setTextColor(resources.getColor(R.color.red_clear))
            binding.firstBlock.owl5Image.setImageResource(R.drawable.ic_no_owl5)
        }
        else -> Unit
    }

    /**
     * Takes the same route as the toolbar back icon to the PROFILE tab, and returns true.
     */
    override fun isEnabled(): Boolean {
        navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SOFT_INPUT_ADJUST_RESIZE shrinks the window when the keyboard opens, so the text inputs
        // and submit button stay reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Loading here, rather than in a view callback, asks for the first question once per
        // fragment instance. A recreated view gets the latest value when it observes the LiveData
        // again.
        viewModel.loadQuiz(args.quizNumber)
    }
}
