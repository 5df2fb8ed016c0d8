/*
 * Shows an info screen for a CHIT-Ai recommendation block and sends the user on to the matching
 * product list. The navigation arguments supply a ChitAiType and a productId. initViews uses the
 * type to pick the subtitle, description and logo, and wires the toolbar and button. A button
 * click logs an analytics event and opens the product list through ChitAiFragmentDirections,
 * passing the productId and a request code chosen from the type.
 */
package ru.cynetro.chitaigorod.ui.chitAi

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.setOnClick
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ChitAiType
import ru.cynetro.chitaigorod.databinding.FragmentChitAiInfoBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ui.chitaiargs.ChitAiFragmentArgs

class ChitAiFragment : BaseFragment(R.layout.fragment_chit_ai_info) {

    /**
     * Despite its name, this holds the navigation arguments, not a view model; type and productId
     * are read from it on each use.
     */
    private val viewModel: ChitAiFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentChitAiInfoBinding::bind)

    /**
     * Builds the description for personal recommendations: an intro paragraph, then three bold
     * headings, each followed by one or two paragraphs, with every block separated by "\n\n". It
     * needs an attached context, because requireContext is called for each heading.
     */
    private fun buildDescription(): Spannable {
        val span = SpannableStringBuilder()

        span.append("Эту подборку сделал для вас искусственный интеллект по имени CHIT-Ai. Его создали и обучили наши программисты и специалисты по работе с данными. Здесь мы расскажем как он работает и чем может быть вам полезен.")

        span.append("\n\n")

        val title1 = SpannableString("Как это работает")
        // The bold style spans the heading from 0 to its length. SpannableStringBuilder.append
        // copies the span and shifts it to the heading's place in the full text.
        title1.setSpan(
            TextAppearanceSpan(requireContext(), R.style.TextAppearance_MultipleTextStyle_Bold),
            0,
            title1.length,
            0
        )
        span.append(title1)

        span.append("\n\n")

        span.append("В основе работы CHIT-Ai лежит принцип коллаборативной фильтрации. Это когда алгоритм сравнивает ваше поведение с поведением других пользователей и находит пересечения.")

        span.append("\n\n")

        span.append("Вот пример: вы купили «Войну и мир» и «Над пропастью во ржи». Ещё 10 книголюбов купили такие же книги, а некоторые из них раньше приобрели «Гроздья гнева». Из этого алгоритм делает вывод, что этот роман может вам понравиться.")

        span.append("\n\n")

        val title2 = SpannableString("Как сделать рекомендации точнее")
        title2.setSpan(
            TextAppearanceSpan(requireContext(), R.style.TextAppearance_MultipleTextStyle_Bold),
            0,
            title2.length,
            0
        )
        span.append(title2)

        span.append("\n\n")

        span.append("А ещё искусственный интеллект учитывает оценки. Принцип тот же: например, вы оценили на 5 «Имя Розы» и «Волхв». 10 другим читателям так же понравились эти книги, а некоторые из них высоко оценили ещё и «Погребенный Великан». CHIT-Ai найдет такие пересечения и порекомендует их вам.")

        span.append("\n\n")

        span.append("Советуем оценить 20 книг и посмотреть как изменятся рекомендации на следующий день. Чем больше прочитанных книг вы оцените, тем точнее будут рекомендации.")

        span.append("\n\n")

        val title3 = SpannableString("Возвращайтесь почаще")
        title3.setSpan(
            TextAppearanceSpan(requireContext(), R.style.TextAppearance_MultipleTextStyle_Bold),
            0,
            title3.length,
            0
        )
        span.append(title3)

        span.append("\n\n")

        span.append("Алгоритм пересчитывает данные каждый день, поэтому если вы не знаете, что почитать, заглядывайте в ваши персональные рекомендации.")

        span.append("\n\n")

        span.append("Посмотрите, что приготовил для вас CHIT-Ai сегодня!")

        return SpannableString.valueOf(span)
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Logs the analytics event, then opens the product list under the same title that the screen
     * shows as its subtitle.
     */
    private fun onGoToRecommendsClick(title: String, view: View) {
        when (viewModel.type) {
            ChitAiType.PERSONAL_RECOMMENDATION -> appAnalyticsManager.trackContentType(
                ChitAiType.PERSONAL_RECOMMENDATION.title,
                "popup_personal_recommendations"
            )
            ChitAiType.SIMILAR_PRODUCTS -> appAnalyticsManager.trackContentType(
                ChitAiType.SIMILAR_PRODUCTS.title,
                "popup_similar_products"
            )
        }

        // As an expression, this when must cover every ChitAiType value, so a new type will not
        // compile here until it gets its own code. For example, SIMILAR_PRODUCTS gives 6.
        val requestType = when (viewModel.type) {
            ChitAiType.PERSONAL_RECOMMENDATION -> 5
            ChitAiType.SIMILAR_PRODUCTS -> 6
        }

        // The productId becomes the only element of productRequestArgs; for example, productId 42
        // gives arrayOf("42").
        navigateToPath(
            ChitAiFragmentDirections.actionChitAiFragmentToProductList(
                productRequestArgs = arrayOf(viewModel.productId.toString()),
                screenToolbarName = title,
                requestType = requestType
            )
        )
    }

    override fun initViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                navigateBack(it)
            }

            // The title is read once here, and the click handler reuses it, so the subtitle and
            // the list toolbar match.
            val title = viewModel.type.title
            subtitleText.text = title

            // Only personal recommendations get the styled text built above; similar products use
            // a plain string resource. Each branch sets its own logo.
            when (viewModel.type) {
                ChitAiType.PERSONAL_RECOMMENDATION -> {
                    titleText.text = buildDescription()
                    logoImage.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_chit_ai, null)
                    )
                }
                ChitAiType.SIMILAR_PRODUCTS -> {
                    titleText.text = getString(R.string.similar_products_desc)
                    logoImage.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_similar_products, null)
                    )
                }
            }

            goToRecommendsBtn.setOnClick {
                onGoToRecommendsClick(title, it)
            }
        }
    }

}
