/*
 * Shows the user's paged quiz history in a list. Page 1 is requested when the view is created, and
 * the next page is requested when the user scrolls down. Each successful history result from the
 * view model replaces or extends the local checks list, hands it to the adapter and recomputes
 * hasMore. The scroll listener reads quizHistory and hasMore to decide whether to ask for another
 * page, so both fields link the observer and the listener. The toolbar back button leads to the
 * profile tab, and the action button opens the BriroRen screen.
 */
package ru.cynetro.chitaigorod.ui.briroRen.forms

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import briroren.history.QuizHistoryAdapter
import briroren.history.QuizHistoryViewModel
import app.ui.common.FragmentViewModelFactory
import app.ui.common.FragmentViewModelStore
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.BriroRenCheck
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizHistoryData
import ru.cynetro.chitaigorod.databinding.FragmentBrirorenFormsBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import app.state.LoadResult

class BriroRenFormsFragment : BaseFragment(R.layout.fragment_briroren_forms) {

    private val viewModel: QuizHistoryViewModel by createViewModelLazy(
        QuizHistoryViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )

    private val _binding by viewBinding(
        FragmentBrirorenFormsBinding::bind
    )

    /**
     * Must be assigned before initViews runs, because it is attached to the recycler view there
     * and is written to on every successful result.
     */
    lateinit var formsAdapter: QuizHistoryAdapter

    /**
     * The rows the adapter shows, accumulated across pages in load order.
     */
    private var checks: MutableList<BriroRenCheck> = ArrayList()

    /**
     * Holds the last successfully loaded page; it stays null until the first success, and the
     * scroll listener reads its page and totalPages.
     */
    var quizHistory: BriroRenQuizHistoryData? = null
        private set

    /**
     * Gates paging so that one downward scroll burst sends at most one request. For example, page
     * 2 of 5 sets it true, and page 5 of 5 sets it false.
     */
    var hasMore = true

    override fun onViewCreatedExtra() {
        observeLiveData(viewModel.getHistory()) {

            when (it) {
                is LoadResult.Initial -> Unit
                is LoadResult.Loading -> Unit
                is LoadResult.Failure -> Unit
                is LoadResult.Success -> {

                    quizHistory = it.data
                    hasMore = quizHistory?.let {
                        it.page < it.totalPages
                    } ?: true

                    // The first page replaces the list, later pages are appended
                    if (it.data.page == 1) {
                        checks.clear()
                    }
                    // A check already in the list, by BriroRenCheck equality, is skipped, so a
                    // page that is loaded twice adds no duplicate rows.
                    it.data.data.forEachIndexed { _, check ->
                        if (!checks.contains(check)) {
                            checks.add(check)
                        }
                    }
                    // The whole list is redrawn after every page, not only the appended rows.
                    formsAdapter.items = checks
                    formsAdapter.notifyDataSetChanged()
                    _binding.stateFlipper.visibility = View.GONE
                }
            }

            // Runs for every result state; on success it runs after the flipper was set to GONE.
            _binding.stateFlipper.showResult(it)
        }
    }

    override fun initViews() {

        with(_binding) {
            // Empties rows left from an earlier view, so the page 1 request in onViewCreated
            // starts from a clean list.
            checks.clear()

            toolbar.setNavigationIcon(R.drawable.ic_back)

            toolbar.setNavigationOnClickListener {
                navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)
            }

            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = formsAdapter
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.quiz_items_divider
                            )!!
                        )
                    }
                )

                // Requests the next page once when scrolling down
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Any downward scroll triggers this, not only reaching the end. For
                        // example, on page 2 of 4, the first downward scroll calls loadPage(3),
                        // and the next success on page 3 makes hasMore true again.
                        if (dy > 0 && hasMore) {
                            if (quizHistory?.page!! < quizHistory?.totalPages!!) {
                                viewModel.loadPage(quizHistory?.page?.plus(1))
                            }
                            // Cleared even when no request was sent, so scrolling stays quiet
                            // until the next successful result sets it again.
                            hasMore = false
                        }
                    }
                })
            }
            actionButton.setOnClickListener {
                navigateToPath(BriroRenFormsDirections.toBriroRen())
            }
        }
    }

    /**
     * Each call switches to the profile tab as a side effect and then reports true.
     */
    override fun isEnabled(): Boolean {
        navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the first page after the base setup; the page 1 result then clears checks
        // before filling them.
        viewModel.loadPage(1)
    }
}
