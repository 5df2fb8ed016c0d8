/*
 * Shows sort options in a bottom sheet built as a Compose view and hands the picked option to a
 * callback. A caller must call configure before the view is created, because onCreateView and its
 * content read the fields that configure sets. Opening the sheet logs an item-list view. Tapping
 * an option logs the sort, runs the callback and dismisses the sheet.
 */
package ru.cynetro.chitaigorod.ui.libra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.ui.main.MainActivity
import selection.SortOptionRow
import app.topbar.CloseTopBar

class LibraSortBottomSheet : BottomSheetDialogFragment() {

    /**
     * These defaults let the sheet build even if configure was never called. The empty sorts list
     * then makes the sheet dismiss itself.
     */
    private var sorts: List<LibraSortType> = emptyList()
    private var selectedSort: LibraSortType? = null
    private var onSortSelected: (LibraSortType) -> Unit = {}
    private var itemListName: String = ""

    @Composable
    private fun drawSortList(
        closeDialog: () -> Unit,
        sorts: List<LibraSortType>,
        type: LibraSortType?,
        onSortSelected: (LibraSortType) -> Unit
    ) {
        Column(modifier = Modifier.padding(bottom = 16.dp)) {
            CloseTopBar(
                title = stringResource(R.string.sort_filter),
                containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                onClose = closeDialog
            )
            // A row is marked selected by equality with type, so when type is null no row is
            // selected. A tap runs the wrapped callback first and then closes the sheet.
            sorts.forEach { elem: LibraSortType ->
                SortOptionRow(
                    selected = elem == type,
                    title = elem.name,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    onClick = {
                        onSortSelected(elem)
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * Only stores its arguments. Nothing is redrawn here, so it must run before the view is
     * created to take effect.
     */
    fun configure(
        sorts: List<LibraSortType>,
        selectedSort: LibraSortType?,
        onSortSelected: (LibraSortType) -> Unit,
        itemListName: String
    ) {
        this.sorts = sorts
        this.selectedSort = selectedSort
        this.onSortSelected = onSortSelected
        this.itemListName = itemListName
    }

    /**
     * The casts to MainActivity throw ClassCastException if the sheet is hosted by any other
     * activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MainActivity).appAnalyticsManager.trackItemListView(itemListName)
        return ComposeView(requireContext()).apply {
            setContent {
                BaseChGTheme(
                    featureFlagsProvider = (requireActivity() as MainActivity).featureFlagsPublicProvider
                ) {
                    // This check runs on every composition. An empty list starts a dismiss, yet
                    // the Box below is still composed in the same pass.
                    if (sorts.isEmpty()) {
                        dismiss()
                    }
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                            .background(BaseChGTheme.colorScheme.bgFlatBase)
                    ) {
                        // The wrapper tracks the chosen sort's name under itemListName before
                        // forwarding it to onSortSelected, so the analytics event is sent before
                        // the caller reacts.
                        drawSortList(
                            closeDialog = { dismiss() },
                            sorts = sorts,
                            type = selectedSort,
                            onSortSelected = {
                                (requireActivity() as MainActivity).appAnalyticsManager
                                    .trackSort(itemListName, it.name)
                                onSortSelected(it)
                            }
                        )
                    }
                }
            }
        }
    }
}
