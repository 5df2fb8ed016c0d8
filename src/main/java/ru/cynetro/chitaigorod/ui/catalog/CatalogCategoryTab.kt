package ru.cynetro.chitaigorod.ui.catalog

import B.v_2
import F.F_2
import G0.g_2
import J.A_2
import Ob.n_2
import R.p1_2
import Y.N0_2
import Y.Y0_2
import Y.i_2
import Y.l0_2
import Y.l_2
import Y.n1_2
import a1.h_2
import android.graphics.Bitmap
import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.e_2
import androidx.compose.ui.platform.c0_2
import com.bumptech.glide.b_2
import l0.c_2
import r0.N_2
import r0.v0_2
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData

/**
 * A tab row with an optional icon and a title. Both use the base0 colour when index equals
 * pagerState.w(), and the inactive tab colour otherwise.
 */
internal class CatalogCategoryTab(private val data: CatalogCategoryData, private val index: Int, private val pagerState: A_2): n_2<l_2, Int, Unit> {
    companion object {
        private fun l0_2<Bitmap?>.getBitmap() = value

        private fun l0_2<Bitmap?>.setBitmap(b: Bitmap?) {
            value = b
        }

        fun updateBitmap(bitmapState: l0_2<Bitmap?>, b: Bitmap?) {
            bitmapState.setBitmap(b)
        }
    }

    override fun invoke(composer: l_2, changed: Int) {
        // The body is skipped only when (changed and 0xb) == 2 and composer.j() holds. For
        // example, changed = 6 gives 6 and 11 = 2, while changed = 3 gives 3.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.L()
        } else {
            composer.B(455348690)
            // The state is created only when composer.C() returns l_2.a.a(), and is stored with
            // composer.r. Later passes reuse it, so a loaded bitmap survives.
            var remembered = composer.C()
            if (remembered === l_2.a.a()) {
                remembered = Y0_2.j(null, null, 2, null)
                composer.r(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val bitmapState = remembered as l0_2<Bitmap?>
            composer.T()
            // A load is started on every pass that reaches here, not only the first. Results reach
            // bitmapState through CatalogCategoryImageTarget.
            b_2
                .t(composer.n(c0_2.g()))
                .j()
                .R0(data.attributes?.picture)
                .H0(CatalogCategoryImageTarget(bitmapState))

            // Row with the category icon and title
            composer.B(693286680)
            val modifierCompanion = e_2.a_7
            val measurePolicy = C_2.a(d_2.a.f(), c_2.a.l(), composer, 0)
            composer.B(-1323940314)
            val compositeKeyHash = i_2.a(composer, 0)
            val localMap = composer.p()
            val nodeCompanion = g_2.O
            val nodeFactory = nodeCompanion.a()
            val content = E0.w_2.b(modifierCompanion)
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
            if (updater.g() || updater.C() != compositeKeyHash) {
                updater.r(compositeKeyHash)
                updater.A(compositeKeyHash, setCompositeKeyHash)
            }
            content.invoke(N0_2.a(N0_2.b(composer)), composer, 0)
            composer.B(2058660585)
            // The icon and the 8-unit spacer after it are emitted only while a bitmap is present.
            val bitmap: Bitmap? = bitmapState.getBitmap()
            composer.B(-673574794)
            if (bitmap != null) {
                val iconTint: Long
                if (index == pagerState.w()) {
                    composer.B(-2028197322)
                    iconTint = BaseChGTheme.getColorScheme(composer, 6).getBase0_0d7_KjU()
                    composer.T()
                } else {
                    composer.B(-2028089535)
                    iconTint = BaseChGTheme.getColorScheme(composer, 6).getSemanticHeaderTabsInactive_0d7_KjU()
                    composer.T()
                }
                v_2.c(
                    N_2.c(bitmap),
                    "",
                    null,
                    null,
                    null,
                    0.0f,
                    v0_2.a_2.b(v0_2.b, iconTint, 0, 2, null),
                    0,
                    composer,
                    56,
                    188
                )
                F_2.a(E_2.t(modifierCompanion, h_2.o(8)), composer, 6)
            }
            composer.T()
            // A missing attributes object or title gives an empty title; the text is still
            // emitted.
            val title = data.attributes?.title ?: ""
            val textStyle = md.h_2.z(md.h_2.M(), composer, 6)
            val textColor: Long
            if (index == pagerState.w()) {
                composer.B(594868477)
                textColor = BaseChGTheme.getColorScheme(composer, 6).getBase0_0d7_KjU()
                composer.T()
            } else {
                composer.B(594968328)
                textColor = BaseChGTheme.getColorScheme(composer, 6).getSemanticHeaderTabsInactive_0d7_KjU()
                composer.T()
            }
            p1_2.b(
                title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle, composer, 0, 0, 65530
            )
            composer.T()
            composer.u()
            composer.T()
            composer.T()
        }
    }
}
