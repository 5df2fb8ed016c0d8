package fragment.viewmodels

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

class CatalogSectionStoreProvider(
    private val fragment: BaseComposableFragment,
    private val categoryId: Int
) : () -> ViewModelStore {
    // Uses the topmost catalog section entry on the back stack that shows this category
    override operator fun invoke(): ViewModelStore {
        try {
            // last throws NoSuchElementException when nothing matches; the catch rethrows it as
            // IllegalArgumentException naming categoryId.
            val backstackEntry = fragment.findNavController().currentBackStack.value.last { item ->
                val entry = item as NavBackStackEntry
                // Both the label and the categoryId must match; an entry without arguments never
                // matches.
                entry.destination.label == "CatalogSectionFragment" &&
                    entry.arguments?.getInt("categoryId") == categoryId
            } as NavBackStackEntry
            return backstackEntry.viewModelStore
        } catch (e : NoSuchElementException) {
            throw IllegalArgumentException(
                "No destination with label=CatalogSectionFragment and categoryId=$categoryId is on the NavController's back stack"
            )
        }
    }
}
