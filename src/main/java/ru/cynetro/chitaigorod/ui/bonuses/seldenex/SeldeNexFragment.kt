/*
 * Shows a bonus card's number and its EAN-13 barcode image. onCreate asks the view model to load
 * once per fragment instance. onViewCreatedExtra observes the result, hands every state to the
 * state flipper, and on success fills the masked number field and draws the barcode. initViews
 * attaches the mask, wires close navigation, and gives the flipper a retry that reloads and an
 * error-report hook into MainActivity.
 */
package ru.cynetro.chitaigorod.ui.bonuses.seldenex

import android.os.Bundle
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.seldenex.SeldeNexViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.ui.common.FragmentViewModelFactory
import app.ui.common.FragmentViewModelStore
import app.extensions.NavigationAction
import app.extensions.loadBitmap
import app.extensions.setupToolbar
import app.extensions.showSnackbarResource
import javax.inject.Inject
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentSeldeNexBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.state.LoadResult
import app.widget.EditTextMasker
import timber.log.Timber

class SeldeNexFragment : BaseFragment(R.layout.fragment_bonus_card) {

    private val _binding by viewBinding(FragmentSeldeNexBinding::bind)
    /**
     * The lazy delegate resolves the view model once per fragment instance, so the load started in
     * onCreate feeds the LiveData observed in onViewCreatedExtra.
     */
    private val viewModel: SeldeNexViewModel by createViewModelLazy(
        SeldeNexViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )

    /**
     * Must be injected before initViews calls attachMask; reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var inputMasker: EditTextMasker

    override fun onViewCreatedExtra() {
        observeLiveData(viewModel.getBonusCards()) { loadResult ->
            _binding.stateFlipper.showResult(loadResult)
            when (loadResult) {
                is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {
                    // handled by flipper
                }
                is LoadResult.Success -> {
                    val cardData = loadResult.data
                    // The same barcode string is written to the field and encoded into the image
                    // below.
                    _binding.seldeNexNumberET.setText(cardData.barcode.toString())

                    // Encode the barcode at the measured size of its image view
                    val params = _binding.seldeNexBarcodeIV

                    // doOnLayout runs at once if the view is already laid out, otherwise after its
                    // next layout, so the bitmap is sized from measured dimensions rather than the
                    // zeros a view reports before layout.
                    params.doOnLayout {
                        try {
                            // EAN-13 accepts only a 12- or 13-digit string, and a 13th digit must
                            // match the check digit; ZXing rejects other input with
                            // IllegalArgumentException, which is caught like WriterException.
                            val bitmap = BarcodeEncoder().encodeBitmap(
                                cardData.barcode.toString(),
                                BarcodeFormat.EAN_13,
                                params.measuredWidth,
                                params.measuredHeight
                            )
                            params.loadBitmap(bitmap) { dontTransform() }
                        } catch (e: WriterException) {
                            Timber.e(e)
                            // Both failures hide the image view and show the same snackbar, while
                            // the number field stays filled.
                            params.isVisible = false
                            showSnackbarResource(R.string.error_barcode_not_recognition)
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e)
                            params.isVisible = false
                            showSnackbarResource(R.string.error_barcode_not_recognition)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        inputMasker.attachMask(_binding.seldeNexNumberET)

        _binding.toolbar.setupToolbar(NavigationAction.CLOSE) {
            findNavController().popBackStack()
        }

        // Retry calls the same loadSeldeNex as onCreate, so a new result flows through the
        // observer set up in onViewCreatedExtra.
        _binding.stateFlipper.setRetryMethod { viewModel.loadSeldeNex() }
        _binding.stateFlipper.setSendErrorReport { (activity as MainActivity).applyTrackingParams(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation; the view observers are
        // attached later in onViewCreatedExtra.
        viewModel.loadSeldeNex()
    }
}
