/*
 * Shows filter choices in a bottom sheet list and turns the user's selections into a
 * V4SearchRequest.Filters for a registered listener. setupItems fills the adapter from
 * WantToReadFilter data, and collectFilters reads the adapter's current list back when either
 * click handler fires. The peek height follows the content: after attach, and after each expand in
 * the adapter, the next layout pass sets it once. Dragging is forced back to expanded.
 */
package app.filters

import ru.cynetro.chitaigorod.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.state.DiffCallbackFactory
import app.ui.binding.RecyclerScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.cynetro.chitaigorod.data.model.WantToReadFilter
import ru.cynetro.chitaigorod.data.model.WantToReadFilterType
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest

class SearchViewModel(context: Context, diffUtilItemCallbackFactory: DiffCallbackFactory) :
    BottomSheetDialog(context) {

    private lateinit var binding: RecyclerScreenBinding
    private val adapter = FilterAdapter(diffUtilItemCallbackFactory)
    /**
     * A no-op until setFiltersListener replaces it, so applying filters before then sends the
     * result nowhere.
     */
    private var filtersListener: (filters: V4SearchRequest.Filters) -> Unit = this::ignoreFilters

    /**
     * Looked up on every access and null while the sheet view cannot be found, so callers use safe
     * calls.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
        get() = findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it)
        }

    /**
     * Categories are always set, to an empty list when nothing is selected; available comes from
     * the select-all item, and price is set only from a range the user has moved.
     */
    private fun collectFilters(): V4SearchRequest.Filters {
        val filter = V4SearchRequest.Filters(null, null, null, null)
        val catIds = mutableListOf<Int>()
        adapter.currentList.forEach {
            when (it) {
                is SelectAllElement -> {
                    filter.available = it.isSelected
                }
                is FilterGroup -> it.elements.forEach { element ->
                    if (!element.isSelected) return@forEach
                    catIds += element.id
                }
                is FilterRange -> {
                    // An untouched range is not sent as a price filter
                    if (it.maxFilterPrice != it.borderMax || it.minFilterPrice != it.borderMin) {
                        // Max comes first: with borders 0..1000 and a range moved to 0..500, this
                        // builds Price(500, 0).
                        filter.price = V4SearchRequest.Filters.Price(it.maxFilterPrice, it.minFilterPrice)
                    }
                }
                is FilterElement -> if (it.isSelected) catIds += it.id
                else -> { }
            }
        }
        filter.categories = catIds
        return filter
    }

    private fun onApplyClick(view: View) {
        filtersListener.invoke(collectFilters())
    }

    /**
     * Selection is cleared before collecting, so the listener receives the filters of the cleared
     * list; the sheet then hides.
     */
    private fun onShowResultsClick(view: View) {
        adapter.clearSelection()
        filtersListener.invoke(collectFilters())
        hide()
    }

    private fun onAdapterChanged() {
        observeLayoutHeight()
    }

    private fun ignoreFilters(filters: V4SearchRequest.Filters) { }

    private fun observeLayoutHeight() {
        binding.contentRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Removes itself on the first layout change, so each call sets the peek height once,
            // to the content root's height at that moment.
            override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, l2: Int, t2: Int, r2: Int, b2: Int) {
                view.removeOnLayoutChangeListener(this)
                val height = view.height
                behavior.peekHeight = height
            }
        })
    }

    fun setupItems(filters: List<WantToReadFilter>) {
        val items = sequence {
            val res = context.resources
            yield(SelectAllElement(res))
            filters.forEach {
                if (it.type == WantToReadFilterType.CHECKBOX) {
                    // Checkbox filters need a non-null id, or !! throws; a missing name becomes an
                    // empty string.
                    yield(FilterElement(it.id!!, it.name ?: "", false, ""))
                } else {
                    val name = it.name ?: ""
                    val min = it.range?.min ?: 0
                    val max = it.range?.max ?: 0
                    // Any type other than checkbox becomes a range; a missing range gives borders
                    // of 0 and 0.
                    yield(FilterRange(name, min, max, -1, -1))
                }
            }
        }
        // Submitting null first clears the list, so the new items are not diffed against the old
        // ones.
        adapter.submitList(null)
        adapter.submitList(items.toList())
    }

    fun setFiltersListener(listener: (filters: V4SearchRequest.Filters) -> Unit) {
        this.filtersListener = listener
    }

    override fun dismiss() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        super.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after onCreate has assigned binding, which observeLayoutHeight reads.
        observeLayoutHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE lets the window shrink when the keyboard opens instead of covering the
        // sheet.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) { }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag is turned back into expanded, so the user cannot drag the sheet down or
                // collapse it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        binding.actionButton.setOnClickListener(this::onApplyClick)
        binding.titleText.setOnClickListener(this::onShowResultsClick)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchViewModel.adapter
        }
        // Each expand in the adapter measures the peek height again through observeLayoutHeight.
        adapter.setOnExpandListener(this::onAdapterChanged)
    }

    fun clearSelection() {
        adapter.clearSelection()
    }
}
