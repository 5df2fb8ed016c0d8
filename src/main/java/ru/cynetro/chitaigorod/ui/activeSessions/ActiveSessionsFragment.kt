/*
 * Lists the user's active sessions and lets them log out after a confirmation dialog. initViews
 * starts the load and attaches the injected adapter. onViewCreatedExtra observes two LiveData
 * streams from an activity-scoped view model. The sessions stream fills the adapter and drives the
 * state flipper. The logout stream drives a progress dialog, an error snackbar or navigation to
 * the dashboard tab. The adapter's logout click is wired in onCreate, and the dialog's positive
 * button calls viewModel.logOut.
 */
package ru.cynetro.chitaigorod.ui.activeSessions

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.activesessions.ActiveSessionsAdapter
import app.activesessions.ActiveSessionsViewModel
import app.dialogs.DialogBuilder
import app.dialogs.LoadingDialog
import app.extensions.NavigationAction
import app.extensions.ToolbarTheme
import app.extensions.createProgressDialog
import app.extensions.setupToolbar
import app.extensions.showErrorSnackbar
import app.extensions.toParsedError
import app.state.LoadResult
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.ActiveSessionsResponse
import ru.cynetro.chitaigorod.databinding.FragmentActiveSessionsBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator

class ActiveSessionsFragment : BaseFragment(R.layout.fragment_active_sessions) {
    /**
     * The view model is scoped to the activity, so its LiveData values outlive this fragment's
     * views. That is why the logout observer has to filter out results left from before.
     */
    private val viewModel: ActiveSessionsViewModel by activityViewModels()

    private val _binding by viewBinding(FragmentActiveSessionsBinding::bind)

    @Inject
    lateinit var articleDetailAdapter: ActiveSessionsAdapter

    private val progressDialog: LoadingDialog by lazy {
        createProgressDialog()
    }

    /**
     * Both observers run on each view creation. The sessions one renders the latest state; the
     * logout one skips a finished result left from an earlier view.
     */
    override fun onViewCreatedExtra() {
        observeLiveData(viewModel.getActiveSessions()) {
            handleSessionsState(it)
        }
        // LiveData replays its current value when observed. The identity check against this
        // snapshot drops only that replay. A new result object still passes, and Initial and
        // Loading always pass.
        val staleLogOutResult = viewModel.getLogOutResult().value
        observeLiveData(viewModel.getLogOutResult()) {
            if (it !== staleLogOutResult || it is LoadResult.Initial || it is LoadResult.Loading) {
                handleActionState(it)
            }
        }
    }

    override fun initViews() {
        _binding.header.toolbar.setupToolbar(
            NavigationAction.BACK,
            ToolbarTheme.AZURE,
            getString(R.string.active_sessions),
        ) {
            onBackClicked()
        }

        // This runs on every view creation, so returning to the screen reloads the sessions.
        viewModel.loadActiveSessions()

        with(_binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = articleDetailAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click handler is set once per fragment instance, because the injected adapter stays
        // with the fragment across view recreation.
        articleDetailAdapter.setOnLogOutClick {
            showConfirmDialog()
        }
    }

    private fun handleSessionsState(state: LoadResult<ActiveSessionsResponse>) {
        when (state) {
            is LoadResult.Initial,
            is LoadResult.Failure,
            is LoadResult.Loading,
            -> null
            is LoadResult.Success -> {
                val newAdapter = articleDetailAdapter
                // This throws if a successful response carries null data.
                val sessions = state.data.data!!
                articleDetailAdapter.setSessions(sessions)
                newAdapter.notifyDataSetChanged()
                null
            }
        }
        // The flipper is updated for every state, and for Success only after the adapter has been
        // filled.
        _binding.stateFlipper.showResult(state)
    }

    private fun handleActionState(state: LoadResult<Boolean>) {
        // The dialog is updated before the when, so it reflects every state, including Initial and
        // Loading.
        progressDialog.updateState(state)

        when (state) {
            is LoadResult.Failure ->
                showErrorSnackbar(state.throwable.toParsedError())
            is LoadResult.Success ->
                navToBottomBarTab(
                    MainNavigator.BottomBarTab.DASHBOARD,
                )
            else -> null
        }
    }

    private fun showConfirmDialog() {
        DialogBuilder(requireContext())
            .setIconId(R.drawable.ic_logout_dialog)
            .setMessageResource(R.string.log_out_message)
            .setNegativeButton(R.string.cancel)
            .setPositiveButton(R.string.logOut, ::onConfirmDialogClick)
            .show()
    }

    private fun onConfirmDialogClick(dialog: AlertDialog) {
        viewModel.logOut()
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }
}
