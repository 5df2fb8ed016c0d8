/*
 * Renders the category filter screen from a CategoriesFilterScreenState, showing a loading
 * spinner, an error view, or the category list with an apply button. The state alone picks which
 * one appears. User actions leave only through the callbacks the caller passes in.
 */
package app.filter

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItem
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.res.stringResource
import app.composeui.placeholder.ErrorContent
import product.ui.TextButton

@Composable
fun CategoriesFilter(
    state: CategoriesFilterScreenState,
    onCategoryClick: (CategoryListItem) -> Unit,
    onApplyButtonClick: () -> Unit,
    onSendErrorReport: (attributes: Map<String, String>) -> Unit,
    onRetryLoadCategories: () -> Unit,
    context: Context,
) {
    // Branch order matters here. isLoading is checked first, so the spinner shows even when an
    // error is also set. The list appears only when neither condition holds.
    when {
        state.isLoading -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        state.isErrorLoadingCategories != null -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The stored error is handed over as the throwable. Retry and report actions are
                // forwarded unchanged to the caller's callbacks.
                ErrorContent(
                    context = context,
                    throwable = state.isErrorLoadingCategories,
                    onRefresh = onRetryLoadCategories,
                    onSendReport = { attributes -> onSendErrorReport(attributes) },
                )
            }
        }
        else -> {
            Column {
                // weight(1f) gives the list all the height left after the button. The button
                // therefore stays at the bottom, and a long list scrolls instead of pushing the
                // button off screen.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                ) {
                    // For each row, the click lambda is remembered with onCategoryClick as its
                    // key. CategoryItem then gets the same instance across recompositions until
                    // the caller passes a new callback.
                    items(state.categoriesList) { item ->
                        val itemClicked = remember(onCategoryClick) { { it: CategoryListItem -> onCategoryClick(it) } }
                        CategoryItem(
                            category = item,
                            onCategoryClick = itemClicked,
                        )
                    }
                }
                // The minimum height keeps a 48dp touch target. isApplyButtonEnabled alone decides
                // whether the button responds.
                TextButton(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                        .defaultMinSize(minHeight = 48.dp),
                    onClick = { onApplyButtonClick() },
                    enabled = state.isApplyButtonEnabled,
                    text = stringResource(R.string.filters_panel_text_show),
                )
            }
        }
    }
}
