/*
 * Shows the profile deletion screen: a back toolbar, a title with the user's phone once loaded,
 * and a delete button. The button opens the feedback screen, prefilled with a deletion request
 * that includes the phone. UserViewModel is shared at activity scope. onCreate starts loadUser,
 * and renderState receives the result through userLiveDataOut once it is observed in
 * onViewCreatedExtra.
 */
package ru.cynetro.chitaigorod.ui.deleteProfileInfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.extensions.NavigationAction
import app.extensions.ToolbarTheme
import app.extensions.setOnClick
import app.extensions.setupToolbar
import androidx.navigation.fragment.findNavController
import app.state.LoadResult
import by.kirich1409.viewbindingdelegate.viewBinding
import app.user.UserViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.databinding.FragmentDeleteProfileBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class DeleteProfileFragment : BaseFragment(R.layout.fragment_delete_profile) {
	private val viewModel: UserViewModel by activityViewModels()

	private val _binding by viewBinding(FragmentDeleteProfileBinding::bind)

	override fun initViews() = with(_binding) {
		// The toolbar's back arrow and onBackClicked both just navigate up.
		priceBlock.toolbar.setupToolbar(
			navigationAction = NavigationAction.BACK,
			theme = ToolbarTheme.WHITE,
			title = resources.getString(R.string.profile_change_delete_text),
			onNavigationClicked = { onBackClicked(priceBlock.toolbar) }
		)
		buttonDeleteProfile.setOnClick(::onDeleteClicked)
	}

	override fun onViewCreatedExtra() {
		observeLiveData(viewModel.userLiveDataOut, ::renderState)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs once per fragment instance rather than per view creation, so the load starts before
		// the view exists. The result arrives later through the observed LiveData.
		viewModel.loadUser()
	}

	private fun renderState(state: LoadResult<User>) = with(_binding) {
		// stateFlipper switches the visible state views for every state. Only Success also fills
		// the title with the user's phone.
		stateFlipper.showResult(state)
		when (state) {
			is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {}
			is LoadResult.Success -> {
				titleText.text = resources.getString(R.string.delete_profile_title, state.data.phone)
			}
		}
	}

	private fun onBackClicked(v: View) {
		findNavController().navigateUp()
	}

	private fun onDeleteClicked(v: View) {
		// Reads the user straight from the view model, not from the last rendered state. A null or
		// empty phone yields an empty question text, not the request sentence.
		val phone = viewModel.user?.phone
		val text = if (!phone.isNullOrEmpty()) {
			"Я хочу удалить мой профиль с номером $phone с сайта и мобильного приложения Книжная Лавка. Знаю, что восстановить профиль, заказы, закладки и остальные данные после удаления будет невозможно."
		} else ""

		// The text becomes questionText for the feedback screen, and no section name is passed.
		navigateToPath(QuestionDialogFactory.create(text))
	}
}
