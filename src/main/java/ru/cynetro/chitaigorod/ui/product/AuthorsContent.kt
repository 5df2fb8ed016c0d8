package ru.cynetro.chitaigorod.ui.product

import F.F_2
import G0.g_2
import M0.A_2
import R.p1_2
import R0.y_2
import Y.N0_2
import Y.i_2
import Y.l_2
import Y.n1_2
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.k_2
import app.filter2.FilterUrlBuilder
import app.typography.TypographyKt
import app.ui.components.ClickableAnnotatedTextKt
import l0.c_2
import navigation.NavGraphDirections
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful

internal class AuthorsContent(
    private val stateful: ProductStateful,
    private val fragment: ProductFragment,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        // Both arguments are cast unchecked, so any other argument types throw ClassCastException.
        Content(p1 as l_2, (p2 as Number).toInt())
    }

    // Opens the product list of the author whose id was stored in the clicked annotation
    private fun onAuthorClick(productStateful: ProductStateful, productFragment: ProductFragment, authorIdString: String) {
        // A non-numeric id yields null, which only matches an author whose id is also null; that
        // author is then dropped by the id check below. With duplicate ids the first author in the
        // list wins.
        val author = productStateful.entity.authorsList.firstOrNull { it.id == authorIdString.toIntOrNull() }
        if (author != null) {
            val id = author.id
            if (id != null) {
                val filter = FilterUrlBuilder.forAuthor(id)
                val fullname = author.fullname
                // A missing full name becomes an empty list title rather than blocking navigation.
                productFragment.navigate(NavGraphDirections.toProductList(fullname ?: "", filter))
            }
        }
    }

    // Column with the product title followed by the comma-separated, clickable author names
    fun Content(composer: l_2, changed: Int) {
        if ((changed and 0xB) == 2 && composer.j()) {
            composer.L()
        } else {
            val productStateful = stateful
            val productFragment = fragment
            composer.B(-483455358)
            val modifier = androidx.compose.ui.e_2.a_7
            val measurePolicy = k_2.a(d_2.a.g(), c_2.a.k(), composer, 0)
            composer.B(-1323940314)
            val compositeKeyHash = i_2.a(composer, 0)
            val localMap = composer.p()
            val nodeCompanion = g_2.O
            val constructor = nodeCompanion.a()
            val skippableUpdate = E0.w_2.b(modifier)
            if (composer.k() !is Y.e_2) {
                i_2.c()
            }
            composer.H()
            if (composer.g()) {
                composer.K(constructor)
            } else {
                composer.q()
            }
            val updater = n1_2.a(composer)
            n1_2.b(updater, measurePolicy, nodeCompanion.e())
            n1_2.b(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.g() || updater.C() != compositeKeyHash) {
                updater.r(compositeKeyHash)
                updater.A(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate.invoke(N0_2.a(N0_2.b(composer)), composer, 0)
            composer.B(2058660585)
            val columnScope = F.g_2.a
            val fillWidth = E_2.h(modifier, 0.0f, 1, null)
            val title = productStateful.entity.title
            // A null title renders as empty text, so the column layout stays the same.
            val str = title ?: ""
            val headingXLBold = TypographyKt.textStyle28Line34Spacing001Weight3(TypographyKt.getDefaultTypography(), composer, 6)
            val base1000 = BaseChGTheme.INSTANCE.getColorScheme(composer, 6).getBase1000_0d7_KjU()
            p1_2.b(
                str, fillWidth, base1000, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                headingXLBold, composer, 48, 0, 65528
            )
            composer.B(-515554982)
            // The spacer and the author line are emitted only when there is at least one author,
            // so an empty or null list leaves just the title.
            if (!productStateful.entity.authorsList.isNullOrEmpty()) {
                F_2.a(E_2.i(modifier, a1.h_2.o(8)), composer, 6)
                val textStyleBody1 = TypographyKt.textStyle14Line19Weight1(TypographyKt.getDefaultTypography(), composer, 6)
                composer.B(-515547548)
                val builder = M0.d_2.a_2(0, 1, null)
                composer.B(-515544788)
                // Every author contributes to one shared string, so a single clickable text holds
                // all the names.
                productStateful.entity.authorsList.forEachIndexed { index, productAuthor ->
                    composer.B(-515543233)
                    // The separator goes before every entry except index 0, so a list of A, B, C
                    // reads "A, B, C".
                    if (index != 0) {
                        val pushStyle = builder.m(
                            A_2(
                                BaseChGTheme.INSTANCE.getColorScheme(composer, 6).getBase1000_0d7_KjU(), 0L,
                                null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null,
                                65534, null
                            )
                        )
                        // The finally block hands the pushed value back to builder.j even if
                        // appending throws, keeping the builder's pushes and pops paired.
                        try {
                            builder.h(", ")
                        } finally {
                            builder.j(pushStyle)
                        }
                    }
                    composer.T()
                    composer.B(-515533197)
                    // Authors without an id or with an empty name add no text and no annotation,
                    // so they cannot be clicked.
                    if (productAuthor.id != null) {
                        if (!productAuthor.fullname.isNullOrEmpty()) {
                            val ultramarine500 = BaseChGTheme.INSTANCE.getColorScheme(composer, 6)
                                .getUltramarine500_0d7_KjU()
                            val fontWeight = y_2.b.c()
                            val fontSize = a1.w_2.f(13)
                            val pushStyle2 = builder.m(
                                A_2(
                                    ultramarine500, fontSize, fontWeight, null, null, null, null, 0L, null,
                                    null, null, 0L, null, null, null, null, 65528, null
                                )
                            )
                            // The id, the name and builder.i() sit inside one try, so the name is
                            // what the annotation covers.
                            try {
                                // The author id is stored as an annotation so a click can be resolved back to the author
                                builder.k("author", productAuthor.id.toString())
                                builder.h(productAuthor.fullname)
                                builder.i()
                            } finally {
                                builder.j(pushStyle2)
                            }
                        }
                    }
                    composer.T()
                }
                composer.T()
                val annotatedString = builder.n()
                composer.T()
                ClickableAnnotatedTextKt.ClickableAnnotatedText(
                    annotatedString, null, textStyleBody1, false, 0, 0, null,
                    { authorId: String -> onAuthorClick(productStateful, productFragment, authorId) },
                    composer, 0, 122
                )
            }
            composer.T()
            composer.T()
            composer.u()
            composer.T()
            composer.T()
        }
    }
}
