package ru.cynetro.chitaigorod.ui.catalog

import Oc.o_2
import Oc.p_2
import P1.g_2
import androidx.fragment.app.N_2
import app.catalog.ui.q_2
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.LibraFacetFiltersViewModel

class CatalogLibraFacetFiltersFragment: BaseLibraFacetFiltersFragment() {
    /**
     * Args come from the fragment's arguments bundle, so reading them before arguments are set
     * throws IllegalStateException.
     */
    private val args: q_2 by g_2(q_2::class, CatalogLibraFacetFiltersArguments(this))

    /**
     * Both view models are obtained the same way and differ only in the id passed to o_2.
     */
    private val libraViewModel: LibraFacetFiltersViewModel by N_2.c(
        this,
        LibraFacetFiltersViewModel::class,
        o_2(this, 2131362970),
        null,
        p_2(this),
        4,
        null
    )

    private val catalogFacetFiltersViewModel: CatalogFacetFiltersViewModel by N_2.c(
        this,
        CatalogFacetFiltersViewModel::class,
        o_2(this, 2131362969),
        null,
        p_2(this),
        4,
        null
    )

    override fun getFiltersQuery(): String = args.a()

    override fun getLibraViewModel(): LibraFacetFiltersViewModel = libraViewModel

    override fun openPresetFilter(filterId: String) {
        // Opens the preset only when the query equals this exact string. Any other query, even one
        // with the same parameters reordered, does nothing.
        if (args.a() == "filterPreset=onSale&forceFilters[onlyAvailableOnline]=1") navigate(
            CatalogLibraFacetFiltersFragmentDirections.toPresetFilter(filterId)
        )
    }

    /**
     * This passes an empty query and false, while openFilterWithQuery passes the current query and
     * true.
     */
    override fun openFilter(filterId: String) =
        navigate(CatalogLibraFacetFiltersFragmentDirections.toFilter("", filterId, false))

    override fun openFilterWithQuery(filterId: String) =
        navigate(CatalogLibraFacetFiltersFragmentDirections.toFilter(getFiltersQuery(), filterId, true))

    override fun getCatalogFacetFiltersViewModel(): CatalogFacetFiltersViewModel = catalogFacetFiltersViewModel
}
