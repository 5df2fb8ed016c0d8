package ru.cynetro.chitaigorod.ui.articles

import F.N_2
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.snackbar.Snackbar
import components.FullWidthItemWithImage
import components.PagedListScreen
import extensions.hideKeyboard
import extensions.toCardModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Article
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.NavTopBar
import viewmodel.ArticlesViewModel
import viewmodelprovider.fragmentViewModel

class ArticlesFragment : BaseComposableFragment() {

    private val viewModel by fragmentViewModel<ArticlesViewModel>()

    @Composable
    override fun renderScreen() {
        val containerColor = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = N_2.b(Modifier),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.settings_articles_title),
                    onBackClick = ::navigateBack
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
     * True because the Scaffold above supplies NavTopBar as this screen's top bar.
     */
    override fun hasOwnTopBar(): Boolean = true

    private fun navigateBack() {
        findNavController().T()
    }

    @Composable
    private fun renderArticlesScreen(viewModel: ArticlesViewModel, modifier: Modifier = Modifier) {
        val articlesListItems = viewModel.articles.asFlow().collectAsLazyPagingItems()
        ArticlesList(
            articlesListItems = articlesListItems,
            onArticleClick = { id, urlCode ->
                analyticsTracker.trackButtonPush(
                    "Читай журнал",
                    "articles",
                    urlCode
                )
                if (findNavController().currentDestination?.id == R.id.articlesFragment) {
                    // Navigate only while this fragment is still the current destination. A second
                    // tap that lands after navigation has started would otherwise try to run this
                    // action from the detail screen.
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
        PagedListScreen(
            modifier,
            24,
            articlesListItems,
            itemContent = { article: Article ->
                val itemData = article.toCardModel()
                FullWidthItemWithImage(
                    itemData = itemData,
                    onClick = {
                        article.code?.let { articleId ->
                            onArticleClick(articleId, article.title)
                        }
                    }
                )
            },
            context = requireContext(),
            snackbarAction = { showAddedSnackbar(it) }
        )
    }

    /**
     * Requires the host activity to be MainActivity; the cast throws otherwise. requireView() also
     * requires the fragment's view to exist when this runs.
     */
    private fun showAddedSnackbar(it: Map<Any, Any>) {
        (activity as MainActivity).applyTrackingParams(it)
        hideKeyboard()
        Snackbar.make(
            requireView(),
            R.string.book_added_to_cart,
            Snackbar.LENGTH_LONG
        ).apply {
            view.setBackgroundResource(R.drawable.shape_bottom_sheet)
        }.show()
        findNavController().V()
    }

}
