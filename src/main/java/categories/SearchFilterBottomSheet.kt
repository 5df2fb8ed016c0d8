/*
 * A bottom-sheet dialog that lists search sort options in a RecyclerView and reports the chosen
 * one through a callback. setSortOptions hands the list and the listener to the adapter, which
 * exists from construction, so it can be called before or after the dialog is shown. onCreate
 * inflates the layout and wires the list. Once the dialog is attached, the peek height is taken
 * once from the layout container's height. The sheet is kept expanded: a drag is snapped back, and
 * dismiss first sets the state to expanded. Tapping the title hides the dialog.
 */
package categories

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerListBinding2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

class SearchFilterBottomSheet(context: Context) : BottomSheetDialog(context) {

    /**
     * Assigned in onCreate. observeLayoutChanges reads it from onAttachedToWindow, so onCreate
     * must have run first.
     */
    private lateinit var _binding: RecyclerListBinding2
    private val sortAdapter = SearchSortAdapter()

    override fun dismiss() {
        // Leaves the behavior in the expanded state when the dialog goes away.
        findBottomSheetBehavior()?.setState(BottomSheetBehavior.STATE_EXPANDED)
        super.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeLayoutChanges()
    }

    private fun onCloseClicked(it: View) {
        // hide only hides the window and does not go through dismiss, so the overridden dismiss
        // logic does not run here.
        hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjust-resize lets the window shrink when the soft keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        _binding = RecyclerListBinding2.inflate(layoutInflater)
        setContentView(_binding.root)
        // If the sheet container is not found, the lookup returns null and no callback is added.
        findBottomSheetBehavior()?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // empty implementation
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging snaps the sheet back to expanded
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Setting the state back to expanded during a drag cancels the drag, so the
                    // sheet cannot be pulled down.
                    findBottomSheetBehavior()?.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })
        _binding.recyclerView.apply {
            adapter = sortAdapter
            layoutManager = LinearLayoutManager(context)
        }
        _binding.title.setOnClickListener(::onCloseClicked)
    }

    /**
     * Looks up the Material dialog's sheet container by its library id and returns the behavior
     * attached to it, or null if the view is absent.
     */
    private fun findBottomSheetBehavior(): BottomSheetBehavior<FrameLayout>? =
        this.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
            ?.let { BottomSheetBehavior.from(it) }

    private fun observeLayoutChanges() {
        val layoutContainer = _binding.layoutContainer
        layoutContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself on its first call, so the peek height is set only
                // from the first layout pass after attach.
                v.removeOnLayoutChangeListener(this)
                val height = v.height
                // behavior is the dialog's own sheet behavior. Using the container's height as the
                // peek height lets the collapsed sheet show the whole container.
                behavior.setPeekHeight(height)
            }
        })
    }

    /**
     * Can be called again to replace the list, because the adapter clears its old items first.
     */
    fun setSortOptions(sortList: List<SearchSortType>, onSortClickListener: (SearchSortType) -> Unit) {
        sortAdapter.setSortTypes(sortList)
        sortAdapter.setOnSortClickListener(onSortClickListener)
    }
}
