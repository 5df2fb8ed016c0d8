package rules

import B.CanvasKt
import E0.LayoutKt
import F.SpacerKt
import G0.ComposeUiNode
import J0.PainterResources_androidKt
import J0.StringResources_androidKt
import M.RoundedCornerShapeKt
import W.IconKt
import W.TextKt
import Y.Applier
import Y.ComposablesKt
import Y.Composer
import Y.RecomposeScopeImplKt
import Y.SkippableUpdater
import Y.Updater
import a1.Dp
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import l0.Alignment
import graphics.ClipKt
import product.ui.IconButton
import r0.Color
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import t0.DrawScope
import app.topbar.CloseTopBar
import app.typography.TypographyKt

// Bonus rules sheet: a rounded box holding a column with the header, the numbered rules,
// a clickable "all rules" row and a close button.
fun RulesContent(openAllRulesClickListener: () -> Unit, onCloseClick: () -> Unit, composer: Composer?, changed: Int) {
    // Each argument owns three flag bits. The listener uses bits 1–3 (mask 14) and onCloseClick
    // uses bits 4–6 (mask 112).
    var dirty = changed
    // A null composer throws NullPointerException here, before anything is emitted.
    val restartComposer = composer!!.i(-61355349)
    if ((changed and 14) == 0) {
        // The first slot is filled only when the caller left it at zero. It becomes 4 when E
        // returns true and 2 otherwise, e.g. changed 0 with E true gives dirty 4.
        dirty = (if (restartComposer.E(openAllRulesClickListener)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        // Same rule for the second slot, three bits higher: 32 or 16.
        dirty = dirty or if (restartComposer.E(onCloseClick)) 32 else 16
    }
    // 91 is 0b1011011, which is bit 0 plus the 2- and 8-bits of slot one and the 16- and 64-bits
    // of slot two. Only 18 matches, e.g. dirty 18 passes, while dirty 20 (slot one reads 4) masks
    // to 16 and builds the sheet.
    if ((dirty and 91) == 18 && restartComposer.j()) {
        restartComposer.L()
    } else {
        val companion = Modifier.Companion
        val theme = BaseChGTheme.INSTANCE
        val backgroundModifier = BackgroundKt.b(companion, theme.getColorScheme(restartComposer, 6).getBgFlatBase_0d7_KjU(), null, 2, null)
        val smallDp = 4f
        val clippedModifier = ClipKt.a(backgroundModifier, RoundedCornerShapeKt.e(Dp.o(smallDp), Dp.o(smallDp), 0.0f, 0.0f, 12, null))
        val mediumDp = 8f
        val boxModifier = PaddingKt.m(clippedModifier, 0.0f, Dp.o(mediumDp), 0.0f, 0.0f, 13, null)
        // In this function B and T each appear 11 times, and H and u 3 times. The runs of T and u
        // below close the box, column and row opened here in reverse order, so any layout added or
        // removed must keep these counts matched.
        restartComposer.B(733328855)
        val alignmentCompanion = Alignment.Companion
        val boxMeasurePolicy = BoxKt.g(alignmentCompanion.o(), false, restartComposer, 0)
        restartComposer.B(-1323940314)
        val boxKeyHash = ComposablesKt.a(restartComposer, 0)
        val boxLocalMap = restartComposer.p()
        val nodeCompanion = ComposeUiNode.Companion
        val boxConstructor = nodeCompanion.a()
        val boxContent = LayoutKt.b(boxModifier)
        if (restartComposer.k() !is Applier<*>) {
            ComposablesKt.c()
        }
        restartComposer.H()
        if (restartComposer.g()) {
            restartComposer.K(boxConstructor)
        } else {
            restartComposer.q()
        }
        val boxUpdater = Updater.a(restartComposer)
        Updater.b(boxUpdater, boxMeasurePolicy, nodeCompanion.e())
        Updater.b(boxUpdater, boxLocalMap, nodeCompanion.g())
        val boxSetKeyHash = nodeCompanion.b()
        if (boxUpdater.g() || boxUpdater.C() != boxKeyHash) {
            boxUpdater.r(boxKeyHash)
            boxUpdater.A(boxKeyHash, boxSetKeyHash)
        }
        boxContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0)
        restartComposer.B(2058660585)
        val columnModifier = SizeKt.h(companion, 0.0f, 1, null)
        restartComposer.B(-483455358)
        val arrangement = Arrangement.INSTANCE
        val columnMeasurePolicy = ColumnKt.a(arrangement.g(), alignmentCompanion.k(), restartComposer, 0)
        restartComposer.B(-1323940314)
        val columnKeyHash = ComposablesKt.a(restartComposer, 0)
        val columnLocalMap = restartComposer.p()
        val columnConstructor = nodeCompanion.a()
        val columnContent = LayoutKt.b(columnModifier)
        if (restartComposer.k() !is Applier<*>) {
            ComposablesKt.c()
        }
        restartComposer.H()
        if (restartComposer.g()) {
            restartComposer.K(columnConstructor)
        } else {
            restartComposer.q()
        }
        val columnUpdater = Updater.a(restartComposer)
        Updater.b(columnUpdater, columnMeasurePolicy, nodeCompanion.e())
        Updater.b(columnUpdater, columnLocalMap, nodeCompanion.g())
        val columnSetKeyHash = nodeCompanion.b()
        if (columnUpdater.g() || columnUpdater.C() != columnKeyHash) {
            columnUpdater.r(columnKeyHash)
            columnUpdater.A(columnKeyHash, columnSetKeyHash)
        }
        columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0)
        restartComposer.B(2058660585)
        val string = StringResources_androidKt.b(R.string.bonus_rules_header, restartComposer, 0)
        val jBase1000 = theme.getColorScheme(restartComposer, 6).getBase1000_0d7_KjU()
        val jBgFlatBase = theme.getColorScheme(restartComposer, 6).getBgFlatBase_0d7_KjU()
        // onCloseClick is CloseTopBar's seventh argument, whose slot starts at bit 19. Shifting by
        // 15 moves bits 4–6 there: 112 shl 15 = 0x380000, so a dirty slot of 32 arrives as
        // 0x100000.
        CloseTopBar(string, null, jBase1000, theme.getColorScheme(restartComposer, 6).getBase500_0d7_KjU(), jBgFlatBase, 0,
            onCloseClick, restartComposer, (dirty shl 15) and 0x380000, 34)
        SpacerKt.a(SizeKt.i(companion, Dp.o(mediumDp)), restartComposer, 6)
        RuleItem(1, R.string.bonus_rules_item_1, restartComposer, 6)
        RuleItem(2, R.string.bonus_rules_item_2, restartComposer, 6)
        RuleItem(3, R.string.bonus_rules_item_3, restartComposer, 6)
        RuleItem(4, R.string.bonus_rules_item_4, restartComposer, 6)
        val largeDp = 16f
        val modifierK = PaddingKt.k(companion, Dp.o(largeDp), 0.0f, 2, null)
        val string2 = StringResources_androidKt.b(R.string.bonus_rules_text, restartComposer, 0)
        val textStyle = TypographyKt.textStyle15Line20SpacingNeg001Weight4(TypographyKt.defaultTypography(), restartComposer, 6)
        TextKt.b(string2, modifierK, theme.getColorScheme(restartComposer, 6).getBase1000_0d7_KjU(), 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, textStyle, restartComposer, 48, 0, 65528)
        SpacerKt.a(SizeKt.i(companion, Dp.o(20f)), restartComposer, 6)
        val modifierK2 = PaddingKt.k(SizeKt.h(companion, 0.0f, 1, null), Dp.o(largeDp), 0.0f, 2, null)
        restartComposer.B(717845704)
        // True only when the listener's slot reads 4. The lambda is rebuilt then, or when C()
        // returns Composer.Companion.a(); otherwise the stored instance is reused, so the
        // clickable keeps the same handler across passes.
        val z = (dirty and 14) == 4
        var openRulesClick = restartComposer.C()
        if (z || openRulesClick == Composer.Companion.a()) {
            openRulesClick = { openAllRulesClickListener.invoke() }
            restartComposer.r(openRulesClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onRowClick = openRulesClick as () -> Unit
        restartComposer.T()
        // The whole padded row is clickable, so both the chevron and the text open the rules.
        val modifierE = ClickableKt.e(modifierK2, false, null, null, onRowClick, 7, null)
        val alignmentI = alignmentCompanion.i()
        restartComposer.B(693286680)
        val rowMeasurePolicy = RowKt.a(arrangement.f(), alignmentI, restartComposer, 48)
        restartComposer.B(-1323940314)
        val rowKeyHash = ComposablesKt.a(restartComposer, 0)
        val rowLocalMap = restartComposer.p()
        val rowConstructor = nodeCompanion.a()
        val rowContent = LayoutKt.b(modifierE)
        if (restartComposer.k() !is Applier<*>) {
            ComposablesKt.c()
        }
        restartComposer.H()
        if (restartComposer.g()) {
            restartComposer.K(rowConstructor)
        } else {
            restartComposer.q()
        }
        val rowUpdater = Updater.a(restartComposer)
        Updater.b(rowUpdater, rowMeasurePolicy, nodeCompanion.e())
        Updater.b(rowUpdater, rowLocalMap, nodeCompanion.g())
        val rowSetKeyHash = nodeCompanion.b()
        if (rowUpdater.g() || rowUpdater.C() != rowKeyHash) {
            rowUpdater.r(rowKeyHash)
            rowUpdater.A(rowKeyHash, rowSetKeyHash)
        }
        rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0)
        restartComposer.B(2058660585)
        IconKt.a(PainterResources_androidKt.d(R.drawable.ic_chevron, restartComposer, 0), "", null,
            theme.getColorScheme(restartComposer, 6).getBrandBlue500_0d7_KjU(), restartComposer, 56, 4)
        val string3 = StringResources_androidKt.b(R.string.bonus_rules_shops, restartComposer, 0)
        val shopsStyle = TypographyKt.textStyle14Line19SpacingNeg002Weight3(TypographyKt.defaultTypography(), restartComposer, 6)
        val jBrandBlue500 = theme.getColorScheme(restartComposer, 6).getBrandBlue500_0d7_KjU()
        TextKt.b(string3, PaddingKt.m(companion, Dp.o(smallDp), 0.0f, 0.0f, 0.0f, 14, null), jBrandBlue500, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, shopsStyle, restartComposer, 48, 0, 65528)
        restartComposer.T()
        restartComposer.u()
        restartComposer.T()
        restartComposer.T()
        // The 20dp gap above the row and this 12dp gap below it are fixed, not derived from
        // smallDp, mediumDp or largeDp.
        SpacerKt.a(SizeKt.i(companion, Dp.o(12f)), restartComposer, 6)
        val modifierI = PaddingKt.i(companion, Dp.o(largeDp))
        restartComposer.B(717867707)
        // Same caching as the row click, keyed on the second slot reading 32.
        val z2 = (dirty and 112) == 32
        var closeClick = restartComposer.C()
        if (z2 || closeClick == Composer.Companion.a()) {
            closeClick = { onCloseClick.invoke() }
            restartComposer.r(closeClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onButtonClick = closeClick as () -> Unit
        restartComposer.T()
        // onButtonClick wraps onCloseClick, so the top bar's close and this button call the same
        // callback.
        IconButton.Button(modifierI, onButtonClick, false, null, R.string.close_button, null, restartComposer, 6, 44)
        restartComposer.T()
        restartComposer.u()
        restartComposer.T()
        restartComposer.T()
        restartComposer.T()
        restartComposer.u()
        restartComposer.T()
        restartComposer.T()
    }
    // Recomposition restarts with the caller's original change flags.
    restartComposer.l()?.a { nextComposer, _ ->
        RulesContent(openAllRulesClickListener, onCloseClick, nextComposer, RecomposeScopeImplKt.a(changed or 1))
    }
}

// One numbered rule: a circled number followed by the rule text.
fun RuleItem(number: Int, textRes: Int, composer: Composer, changed: Int) {
    var dirty = changed
    val restartComposer = composer.i(290230383)
    if ((changed and 14) == 0) {
        dirty = (if (restartComposer.d(number)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        dirty = dirty or if (restartComposer.d(textRes)) 32 else 16
    }
    // Same mask as in RulesContent. number fills slot one and textRes fills slot two, each
    // compared with d().
    if ((dirty and 91) == 18 && restartComposer.j()) {
        restartComposer.L()
    } else {
        val companion = Modifier.Companion
        val fillModifier = SizeKt.h(companion, 0.0f, 1, null)
        val spacing = 16f
        val rowModifier = PaddingKt.k(fillModifier, Dp.o(spacing), 0.0f, 2, null)
        val alignmentCompanion = Alignment.Companion
        val alignmentI = alignmentCompanion.i()
        // In this function B and T each appear 7 times, and H and u twice. The row and the inner
        // box must both be closed before the trailing spacer is emitted.
        restartComposer.B(693286680)
        val rowMeasurePolicy = RowKt.a(Arrangement.INSTANCE.f(), alignmentI, restartComposer, 48)
        restartComposer.B(-1323940314)
        val rowKeyHash = ComposablesKt.a(restartComposer, 0)
        val rowLocalMap = restartComposer.p()
        val nodeCompanion = ComposeUiNode.Companion
        val rowConstructor = nodeCompanion.a()
        val rowContent = LayoutKt.b(rowModifier)
        if (restartComposer.k() !is Applier<*>) {
            ComposablesKt.c()
        }
        restartComposer.H()
        if (restartComposer.g()) {
            restartComposer.K(rowConstructor)
        } else {
            restartComposer.q()
        }
        val rowUpdater = Updater.a(restartComposer)
        Updater.b(rowUpdater, rowMeasurePolicy, nodeCompanion.e())
        Updater.b(rowUpdater, rowLocalMap, nodeCompanion.g())
        val rowSetKeyHash = nodeCompanion.b()
        if (rowUpdater.g() || rowUpdater.C() != rowKeyHash) {
            rowUpdater.r(rowKeyHash)
            rowUpdater.A(rowKeyHash, rowSetKeyHash)
        }
        rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0)
        restartComposer.B(2058660585)
        // The box is 40dp. The circle below is drawn with a 20dp argument, half that width, while
        // the canvas itself is 56dp.
        val circleBoxModifier = SizeKt.p(companion, Dp.o(40f))
        val center = alignmentCompanion.e()
        restartComposer.B(733328855)
        val boxMeasurePolicy = BoxKt.g(center, false, restartComposer, 6)
        restartComposer.B(-1323940314)
        val boxKeyHash = ComposablesKt.a(restartComposer, 0)
        val boxLocalMap = restartComposer.p()
        val boxConstructor = nodeCompanion.a()
        val boxContent = LayoutKt.b(circleBoxModifier)
        if (restartComposer.k() !is Applier<*>) {
            ComposablesKt.c()
        }
        restartComposer.H()
        if (restartComposer.g()) {
            restartComposer.K(boxConstructor)
        } else {
            restartComposer.q()
        }
        val boxUpdater = Updater.a(restartComposer)
        Updater.b(boxUpdater, boxMeasurePolicy, nodeCompanion.e())
        Updater.b(boxUpdater, boxLocalMap, nodeCompanion.g())
        val boxSetKeyHash = nodeCompanion.b()
        if (boxUpdater.g() || boxUpdater.C() != boxKeyHash) {
            boxUpdater.r(boxKeyHash)
            boxUpdater.A(boxKeyHash, boxSetKeyHash)
        }
        boxContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0)
        restartComposer.B(2058660585)
        val baseChGTheme = BaseChGTheme.INSTANCE
        val jBrandBlue100 = baseChGTheme.getColorScheme(restartComposer, 6).getBrandBlue100_0d7_KjU()
        val canvasModifier = BackgroundKt.b(SizeKt.p(companion, Dp.o(56f)), Color.Companion.d(), null, 2, null)
        restartComposer.B(2063449939)
        // The draw lambda captures jBrandBlue100, so it is rebuilt whenever e() reports a
        // different color. Otherwise a theme change would keep painting the old fill.
        val colorChanged = restartComposer.e(jBrandBlue100)
        var onDraw = restartComposer.C()
        if (colorChanged || onDraw == Composer.Companion.a()) {
            // Filled circle behind the number
            onDraw = { canvas: DrawScope ->
                DrawScope.f0(canvas, jBrandBlue100, canvas.o1(Dp.o(20f)), 0L, 0.0f, null, null, 0, 124, null)
            }
            restartComposer.r(onDraw)
        }
        @Suppress("UNCHECKED_CAST")
        val drawCircle = onDraw as (DrawScope) -> Unit
        restartComposer.T()
        CanvasKt.a(canvasModifier, drawCircle, restartComposer, 6)
        TextKt.b(number.toString(), null, baseChGTheme.getColorScheme(restartComposer, 6).getBase1000_0d7_KjU(), 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null,
            TypographyKt.textStyle11Line13Spacing007Weight3(TypographyKt.defaultTypography(), restartComposer, 6), restartComposer, 0, 0, 65530)
        restartComposer.T()
        restartComposer.u()
        restartComposer.T()
        restartComposer.T()
        SpacerKt.a(SizeKt.t(companion, Dp.o(spacing)), restartComposer, 6)
        // Moves textRes's slot (bits 4–6) down to bits 1–3, the first-argument slot of the string
        // lookup. For example, 32 shr 3 = 4, and masking with 14 keeps only that slot.
        val text = StringResources_androidKt.b(textRes, restartComposer, (dirty shr 3) and 14)
        val textStyle = TypographyKt.textStyle15Line20SpacingNeg001Weight4(TypographyKt.defaultTypography(), restartComposer, 6)
        TextKt.b(text, null, baseChGTheme.getColorScheme(restartComposer, 6).getBase1000_0d7_KjU(), 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, textStyle, restartComposer, 0, 0, 65530)
        restartComposer.T()
        restartComposer.u()
        restartComposer.T()
        restartComposer.T()
        // This bottom spacer reuses the 16dp spacing, so consecutive rule rows are separated by
        // 16dp.
        SpacerKt.a(SizeKt.i(companion, Dp.o(spacing)), restartComposer, 6)
    }
    // Recomposition restarts with the caller's original change flags.
    restartComposer.l()?.a { nextComposer, _ ->
        RuleItem(number, textRes, nextComposer, RecomposeScopeImplKt.a(changed or 1))
    }
}
