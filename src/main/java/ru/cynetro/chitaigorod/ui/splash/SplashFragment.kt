/*
 * Runs the app's entry screen. onCreate asks the view model to load start data. Once the view
 * exists, two LiveData observers turn the results into flipper pages or navigation. splashResult
 * either picks a flipper page or routes to onboarding or city selection. Every other start screen
 * hands the activity intent to the view model, whose navigation LiveData then supplies the
 * directions to follow. The splash animation's end calls completeSplash, and the retry button
 * reloads with the same skipAnimation argument. The navigation bar takes the splash colour when
 * the views are set up and gets the group background colour back when the view is destroyed.
 */
package ru.cynetro.chitaigorod.ui.splash

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.getColorCompat
import extensions.showStatusBar
import extensions.statusBarHeight
import app.extensions.toParsedError
import app.repository.StartScreen
import app.state.LoadResult
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import app.ui.binding.SplashScreenBinding as FragmentSplashBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import splash.SplashFragmentArgs
import splash.SplashViewModel

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    /**
     * Scoped to this fragment's own viewModelStore and built with the factory supplied by
     * BaseFragment.
     */
    private val splashViewModel: SplashViewModel by createViewModelLazy(
        SplashViewModel::class,
        { viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    private var splashShown = false

    private val _binding by viewBinding(FragmentSplashBinding::bind)
    private val navigationViewModel: SplashFragmentArgs by navArgs()

    /**
     * Loading shows the first flipper child. Success routes by start screen. A failure with the
     * new-version code only shows a message, and every other failure shows the blocking error
     * page.
     */
    private fun onSplashResult(splashResult: LoadResult<StartScreen>) {
        when (splashResult) {
            is LoadResult.Initial, is LoadResult.Loading -> _binding.flipper.displayedChild = 0
            is LoadResult.Success -> {
                when (splashResult.data) {
                    StartScreen.ONBOARDING -> {
                        // Both first-run branches call openDefaultSite before navigating. Only the
                        // city branch also records an analytics content type.
                        splashViewModel.openDefaultSite()
                        navigateId(R.id.action_splashFragment_to_onboardingFragment)
                    }
                    StartScreen.SELECT_CITY -> {
                        splashViewModel.openDefaultSite()
                        appAnalyticsManager.trackContentType("onboarding")
                        navigateId(R.id.action_splashFragment_to_selectCityFragment)
                    }
                    else -> {
                        // The intent is read and then cleared on the activity. Any later pass
                        // through this branch therefore passes null to onIntent instead of
                        // handling the same intent twice.
                        val intent = activity?.intent
                        activity?.intent = null
                        splashViewModel.onIntent(intent)
                    }
                }
            }
            is LoadResult.Failure -> {
                // This code only shows a message and leaves the flipper on whatever page it
                // already shows.
                if (splashResult.code == ApiErrorCode.NEW_VERSION_AVAILABLE_ERROR.code) {
                    (context as MainActivity).showErrorMessage(
                        splashResult.throwable.toParsedError().message.orEmpty()
                    )
                } else {
                    // The blocking error is the flipper's second page: its button starts the
                    // splash again.
                    _binding.flipper.displayedChild = 1
                }
            }
        }
    }

    private fun onStartScreenModel(startScreenModel: NavDirections) {
        navigate(startScreenModel)
    }

    override fun isComposeVisible() = splashShown

    override fun onViewCreatedExtra() {
        // Loading starts in onCreate, before these observers exist. LiveData gives the latest
        // value to a new observer, so a result that arrives early is still handled.
        observeLiveData(splashViewModel.splashResult, ::onSplashResult)
        observeLiveData(splashViewModel.navigation, ::onStartScreenModel)
    }

    private fun onStartClick(view: View) {
        splashViewModel.loadSplash(navigationViewModel.skipAnimation)
    }

    override fun initViews() {
        // progress is nullable in the binding, which is why both handlers check it before showing
        // it.
        _binding.animation.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                _binding.run {
                    if (progress != null) {
                        progress.visibility = View.VISIBLE
                    }
                }
                // Only the end callback calls completeSplash. A cancel only reveals the progress
                // view.
                splashViewModel.completeSplash()
            }
            override fun onAnimationCancel(animation: Animator) {
                _binding.run {
                    if (progress != null) {
                        progress.visibility = View.VISIBLE
                    }
                }
            }
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        _binding.button.setOnClickListener(::onStartClick)
        // The bar colour set here stays in effect until onDestroyView swaps it back.
        activity?.window?.navigationBarColor =
            resources.getColorCompat(R.color.splash_background_color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calling this in onCreate rather than on view creation means one load per fragment
        // instance, even if the view is rebuilt.
        splashViewModel.loadSplash(navigationViewModel.skipAnimation)
    }

    override fun onDestroyView() {
        // The colour is reset before super.onDestroyView, while resources and activity are still
        // reachable.
        activity?.window?.navigationBarColor =
            resources.getColorCompat(R.color.colorGroupBackground)
        super.onDestroyView()
    }

    // Keeps the animation below the status bar when the status bar is shown
    private fun applyStatusBarInset() {
        // When the bar is shown, the top padding is set to the status bar height and the other
        // three sides are set to 0, replacing any padding from the layout.
        if (resources.showStatusBar) {
            _binding.animation.setPadding(
                0,
                resources.statusBarHeight,
                0,
                0
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarInset()
    }

    companion object
}
