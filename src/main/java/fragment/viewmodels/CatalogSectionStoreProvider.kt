package fragment.viewmodels

import androidx.lifecycle.ViewModelStore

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
            val backstackEntry = R1.d_2.a(fragment).x().last { item ->
                val entry = item as P1.j_2
                // Both the label and the categoryId must match; an entry whose d() is null never
                // matches.
                entry.f().z() == "CatalogSectionFragment" &&
                    entry.d()?.getInt("categoryId") == categoryId
            } as P1.j_2
            return backstackEntry.viewModelStore
        } catch (e : NoSuchElementException) {
            throw IllegalArgumentException(
                "No destination with label=CatalogSectionFragment and categoryId=$categoryId is on the NavController's back stack"
            )
        }
    }
}
