package ru.cynetro.chitaigorod.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import analytics2.AppAnalyticsManager
import app.prefs.AppPreferences
import app.state.FeatureFlagsProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the view-based bottom sheets: inflates the given layout, sets the injected members in
 * onAttach, then runs initViews and initObservers once the view exists.
 */
abstract class BaseBottomSheetDialogFragment(
    @LayoutRes private val contentLayoutId: Int
) : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    // viewModels()/activityViewModels() given no factory of their own use the injected one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    lateinit var appAnalyticsManager: AppAnalyticsManager

    lateinit var featureFlagsProvider: FeatureFlagsProvider

    lateinit var appPreferences: AppPreferences

    /** The subscriptions passed through bind, disposed when the view goes. */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(contentLayoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    open fun initViews() = Unit

    open fun initObservers() = Unit

    /** Calls observer with each value while the view exists. */
    protected fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(viewLifecycleOwner) { observer(it) }
    }

    /** Ties the subscription to the view; returns it so the call can end a chain. */
    protected fun Disposable.bind() = apply { disposables.add(this) }
}
