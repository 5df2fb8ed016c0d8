package ru.cynetro.chitaigorod.ui.catalog

import G0.g_2
import J.A_2
import Ob.o_2
import Y.N0_2
import Y.i_2
import Y.l_2
import Y.n1_2
import a1.h_2
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.ui.e_2
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import r0.u0_2
import jd.c_2
import jd.f_2

/**
 * Draws the indicator under the tab at index pagerState.w(). tabPositions must have an entry for
 * that index, or the list lookup throws.
 */
internal class CatalogTabIndicator(private val pagerState: A_2) :
    o_2<List<c_2>, l_2, Int, Unit> {
    override fun invoke(tabPositions: List<c_2>, composer: l_2, changed: Int) {
        val indicatorDefaults = f_2.a
        val modifierCompanion = e_2.a_7
        // Indicator placed at the position of the current page's tab
        val indicatorModifier = androidx.compose.foundation.c_2.b(
            E_2.f(
                x_2.m(
                    indicatorDefaults.h(modifierCompanion, tabPositions[pagerState.w()]),
                    0.0f, 0.0f, 0.0f, h_2.o(4), 7, null
                ),
                0.0f, 1, null
            ),
            u0_2.b.d(), null, 2, null
        )
        // Each composer.B in this method is matched by a later composer.T. Keep the pairs together
        // when adding or removing calls.
        composer.B(733328855)
        val alignmentCompanion = l0.c_2.a
        val measurePolicy = androidx.compose.foundation.layout.h_2.g(alignmentCompanion.o(), false, composer, 0)
        composer.B(-1323940314)
        val compositeKeyHash = i_2.a(composer, 0)
        val localMap = composer.p()
        val nodeCompanion = g_2.O
        val nodeFactory = nodeCompanion.a()
        val content = E0.w_2.b(indicatorModifier)
        if (composer.k() !is Y.e_2<*>) {
            i_2.c()
        }
        composer.H()
        if (composer.g()) {
            composer.K(nodeFactory)
        } else {
            composer.q()
        }
        val updater = n1_2.a(composer)
        n1_2.b(updater, measurePolicy, nodeCompanion.e())
        n1_2.b(updater, localMap, nodeCompanion.g())
        val setCompositeKeyHash = nodeCompanion.b()
        // The hash is written only when updater.g() is true or the stored hash differs, so an
        // unchanged hash causes no write.
        if (updater.g() || updater.C() != compositeKeyHash) {
            updater.r(compositeKeyHash)
            updater.A(compositeKeyHash, setCompositeKeyHash)
        }
        content.invoke(N0_2.a(N0_2.b(composer)), composer, 0)
        composer.B(2058660585)
        // Layout content: the indicator icon
        val layoutScope = j_2.a
        // The icon gets a null content description and the theme's base0 colour, and is placed by
        // alignmentCompanion.b() inside the box.
        W.E_2.a(
            J0.c_2.d(2131231477, composer, 0),
            null,
            layoutScope.b(modifierCompanion, alignmentCompanion.b()),
            BaseChGTheme.getColorScheme(composer, 6).getBase0_0d7_KjU(),
            composer,
            56,
            0
        )
        composer.T()
        composer.u()
        composer.T()
        composer.T()
    }
}
