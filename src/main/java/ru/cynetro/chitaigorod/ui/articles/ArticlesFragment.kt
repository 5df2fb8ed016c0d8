/*
 * Shows a paged list of articles in a Compose Scaffold whose top bar navigates back, and opens the
 * detail screen for a tapped article. renderScreen builds the frame, renderArticlesScreen turns
 * the view model's paged LiveData into LazyPagingItems and wires clicks, and ArticlesList draws
 * each Article as a card row. A report callback from the list shows a snackbar and then leaves the
 * screen.
 */
package ru.cynetro.chitaigorod.ui.articles

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.snackbar.Snackbar
import androidx.fragment.app.viewModels
import app.ui.components.MenuItem
import app.ui.components.pagedListScreen
import app.extensions.hideKeyboard
import app.extensions.toCardModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Article
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.drawNavTopBar
import app.articles.ArticlesViewModel

class ArticlesFragment : BaseComposableFragment() {

    /**
     * Scoped to this fragment and built with the viewModelFactory inherited from
     * BaseComposableFragment.
     */
    private val viewModel by viewModels<ArticlesViewModel> { viewModelFactory }

    @Composable
    override fun renderScreen() {
        val containerColor = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                drawNavTopBar(
                    title = stringResource(R.string.settings_articles_title),
                    onBack = ::navigateBack
                )
            },
            backgroundColor = containerColor
        ) { paddings ->
            renderArticlesScreen(
                viewModel = viewModel
            )
        }
    }

    /**
     * False because the Scaffold above supplies the nav top bar as this screen's top bar.
     */
    override val isToolbarShown: Boolean
        get() = false

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    @Composable
    private fun renderArticlesScreen(viewModel: ArticlesViewModel, modifier: Modifier = Modifier) {
        // remember keyed on the view model keeps one Flow across recompositions; without it, each
        // recomposition would convert the LiveData again and restart paging collection.
        val articlesListItems = remember(viewModel) { viewModel.pagedArticles.asFlow() }.collectAsLazyPagingItems()
        // Each click logs an analytics event with the second click argument before any navigation.
        ArticlesList(
            articlesListItems = articlesListItems,
            onArticleClick = { id, urlCode ->
                appAnalyticsManager.trackCustomEvent(
                    "Читай журнал",
                    "articles",
                    urlCode
                )
                if (findNavController().currentDestination?.id == R.id.articlesFragment) {
                    // The destination check above skips a second tap that arrives after navigation
                    // has already left this fragment. Only the id is passed, so articleUrlCode
                    // keeps its default.
                    navigateSafely(
                        ArticlesFragmentDirections.actionArticlesFragmentToArticleDetailFragment(
                            id
                        )
                    )
                }
            }
        )
    }

    @Composable
    private fun ArticlesList(
        modifier: Modifier = Modifier,
        articlesListItems: LazyPagingItems<Article>,
        onArticleClick: (id: Int, urlCode: String) -> Unit,
    ) {
        // Clicks on articles whose code is null do nothing; the title, or an empty string if it is
        // null, is passed as the second argument, so urlCode in renderArticlesScreen holds the
        // title.
        pagedListScreen(
            modifier,
            24,
            articlesListItems,
            listItemComposable = { article: Article ->
                val itemData = article.toCardModel()
                MenuItem(
                    itemData = itemData,
                    onClick = { _ ->
                        article.code?.let { articleId ->
                            onArticleClick(articleId, article.title.orEmpty())
                        }
                    }
                )
            },
            context = requireContext(),
            onSendReport = { showAddedSnackbar(it) }
        )
    }

    /**
     * The cast requires the host activity to be MainActivity. Tracking params are applied first,
     * then the keyboard is hidden and the snackbar is shown on this view, and popBackStack leaves
     * the screen last.
     */
    private fun showAddedSnackbar(it: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(it)
        hideKeyboard()
        Snackbar.make(
            requireView(),
            R.string.book_added_to_cart,
            Snackbar.LENGTH_LONG
        ).apply {
            view.setBackgroundResource(R.drawable.shape_bottom_sheet)
        }.show()
        findNavController().popBackStack()
    }

}
