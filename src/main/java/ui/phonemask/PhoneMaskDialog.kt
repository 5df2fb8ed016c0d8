/*
 * Dialog that shows a list of phone masks with a confirm button, which passes the selected mask to
 * a caller-supplied listener and then closes. configure fills the adapter and sets the listener
 * and an optional starting index. It can run before onCreate because the adapter exists from
 * construction and is only attached to the recycler view in onCreate.
 */
package ui.phonemask

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ButtonRecyclerBinding
import ru.cynetro.chitaigorod.data.model.PhoneMask

class PhoneMaskDialog(context: Context) : Dialog(context) {

    private val adapter = PhoneMaskAdapter()

    private lateinit var _binding: ButtonRecyclerBinding

    /**
     * Defaults to a no-op, so confirming before configure sets a listener does nothing with the
     * chosen mask.
     */
    private var onSelectListener: (PhoneMask) -> Unit = ::ignoreSelection

    fun configure(
        maskList: List<PhoneMask>,
        indexSelected: Int? = null,
        onSelectClickListener: (PhoneMask) -> Unit,
    ) {
        adapter.setMasks(maskList)
        onSelectListener = onSelectClickListener
        // A null index keeps the adapter's current one, which is 0 at first.
        indexSelected?.let {
            adapter.selectedIndex = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        _binding = ButtonRecyclerBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.recyclerView.adapter = adapter
        _binding.recyclerView.layoutManager = LinearLayoutManager(_binding.recyclerView.context)

        _binding.button.setOnClickListener(::onSelectClick)
    }

    private fun onSelectClick(view: View) {
        // Passes the mask at the adapter's current selectedIndex, which row clicks keep updated.
        onSelectListener(adapter.masks[adapter.selectedIndex])
        dismiss()
    }

    private fun ignoreSelection(mask: PhoneMask) {
        //ignored
    }
}
