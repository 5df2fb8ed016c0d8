package ru.cynetro.chitaigorod.ui.profiletab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.inject.AppNavDirections
import app.profile2.ProfileViewModel
import app.profile2.SignInFlowState
import app.profile2.SignInStatePresenter
import app.profile2.SignedInListener
import app.profile2.SignedOutListener
import app.state.LoadResult
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator

/**
 * The profile tab: a guest sees the sign-in entry and the menu, a signed-in user also sees the
 * name, the bonus balance and the log-out item. SignInStatePresenter turns the view model's auth
 * state into the two listener calls.
 */
class ProfileFragment : BaseFragment(R.layout.fragment_profile), SignedInListener, SignedOutListener {

    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    private val signInStatePresenter = SignInStatePresenter(this, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refresh()
    }

    override fun initViews() {
        val view = requireView()
        view.findViewById<View>(R.id.buttonProfileSignIn).setOnClickListener { navigate(ProfileActions.toAuth()) }
        view.findViewById<View>(R.id.menuProfileOrders).setOnClickListener { navigateSignedIn(ProfileActions.toOrders()) }
        view.findViewById<View>(R.id.menuProfileReserves).setOnClickListener { navigateSignedIn(ProfileActions.toReserves()) }
        view.findViewById<View>(R.id.menuProfileCoupons).setOnClickListener { navigateSignedIn(ProfileActions.toCoupons()) }
        view.findViewById<View>(R.id.menuProfileNotifications).setOnClickListener {
            navigateSignedIn(ActionOnlyNavDirections(R.id.action_profileFragment_to_notificationsCenterFragment))
        }
        view.findViewById<View>(R.id.menuProfileSettings).setOnClickListener { navigate(ProfileActions.toSettings()) }
        view.findViewById<View>(R.id.menuProfileHelp).setOnClickListener { navigate(AppNavDirections.faqAction()) }
        view.findViewById<View>(R.id.menuProfileLogout).setOnClickListener { viewModel.logout() }
        view.findViewById<TextView>(R.id.textProfileAppVersion).text =
            getString(R.string.profile_app_version, viewModel.getAppVersion())
    }

    override fun onViewCreatedExtra() {
        viewModel.getUserResult().observeLiveData { result ->
            if (result is LoadResult.Success) signInStatePresenter.updateSignInState(result.data)
        }
        viewModel.getSeldeNexResult().observeLiveData { result ->
            val bonuses = requireView().findViewById<TextView>(R.id.textProfileBonuses)
            bonuses.text = result.getDataOrNull()?.let { getString(R.string.profile_bonuses, it.balance.toInt().toString()) }
        }
        viewModel.getLogoutResult().observeLiveData { result ->
            if (result is LoadResult.Success) navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.notificationsCount.collect { state ->
                    val text = state.countText()
                    requireView().findViewById<TextView>(R.id.menuProfileNotifications).text =
                        if (text.isEmpty()) getString(R.string.notifications_title)
                        else getString(R.string.notifications_title) + " " + text
                }
            }
        }
        // The view is new, so the presenter's current state is drawn on it again.
        signInStatePresenter.reload()
        viewModel.loadUserData()
        viewModel.loadNotificationsCount()
    }

    /** Guests are sent to sign in first. */
    private fun navigateSignedIn(directions: NavDirections) {
        if (signInStatePresenter.currentState() is SignInFlowState.SignedIn) {
            navigate(directions)
        } else {
            navigate(ProfileActions.toAuth())
        }
    }

    override fun onSignedIn(user: User) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.textProfileName).text =
            listOfNotNull(user.firstName, user.surname).joinToString(" ")
        view.findViewById<View>(R.id.buttonProfileSignIn).isVisible = false
        view.findViewById<View>(R.id.menuProfileLogout).isVisible = true
        viewModel.loadSeldeNex()
    }

    override fun onSignedOut() {
        val view = view ?: return
        view.findViewById<TextView>(R.id.textProfileName).text = ""
        view.findViewById<TextView>(R.id.textProfileBonuses).text = ""
    }

    override fun onGuestRequested() {
        val view = view ?: return
        view.findViewById<View>(R.id.buttonProfileSignIn).isVisible = true
        view.findViewById<View>(R.id.menuProfileLogout).isVisible = false
    }

    override fun onGuestDismissed() {
        view?.findViewById<View>(R.id.buttonProfileSignIn)?.isVisible = false
    }
}
