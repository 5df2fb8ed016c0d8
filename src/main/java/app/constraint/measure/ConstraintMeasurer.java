/*
 * Measures a WidgetContainer's children through the container's BoundsMeasurer and lays out the
 * reportPass container again after each pass. measureChildren first tries the container's direct
 * run-based measuring when the optimization flags allow it and no child is a LayoutWidget or in a
 * chain. Unless that resolves both axes, measurePass measures every child its size behaviors do
 * not exclude, collectMatchConstraints gathers the MATCH_CONSTRAINT children, and up to two more
 * traversals measure them again, with logPass laying out after each pass that changed something.
 * Every measurement goes through measureWidget and the one MeasureBehavior record owned by this
 * object.
 */
package app.constraint.measure;

import java.util.ArrayList;

import app.constraint.solver.SolverOptions;
import app.constraint.widgets.Anchor;
import app.constraint.widgets.BarrierWidget;
import app.constraint.widgets.GuideWidget;
import app.constraint.widgets.HelperWidget;
import app.constraint.widgets.LayoutWidget;
import app.constraint.widgets.Optimizer;
import app.constraint.widgets.Widget;
import app.constraint.widgets.Widget.SizeBehavior;
import app.constraint.widgets.WidgetContainer;

public class ConstraintMeasurer {
    /**
     * Request and reply for BoundsMeasurer.measure: measureWidget fills in both behaviors, the
     * current size and the pass, then reads back size, baseline and skipped.
     */
    public static class MeasureBehavior {
        public SizeBehavior horizontalBehavior;
        public SizeBehavior verticalBehavior;
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean measuredHasBaseline;
        public int measuredLeft;
        public int measuredTop;
        public boolean useCurrentDimensions;
        public boolean skipped;
        public int pass;
        /**
         * UNSET has no initializer, so it is 0; first-pass measuring uses it, and measureWidget
         * puts pass back to it after each call.
         */
        public static int UNSET;
        public static int PASS_WRAP = 1;
        public static int PASS_INTERMEDIATE = 2;
    }

    /**
     * Refilled by collectMatchConstraints and read by measureChildren straight after.
     */
    private final ArrayList<Widget> matchConstraintWidgets = new ArrayList<>();
    /**
     * One record is reused by every measureWidget call, so the values a measurer sees last only
     * until the next measurement.
     */
    private MeasureBehavior measureBehavior = new MeasureBehavior();
    private WidgetContainer reportPass;

    /**
     * measure gets a widget plus the shared record and reports through the record; finish is
     * called once per measurePass, after its last measure call.
     */
    public interface BoundsMeasurer {
        void finish();

        void measure(Widget widget, MeasureBehavior behavior);
    }

    public ConstraintMeasurer(WidgetContainer reportPass) {
        this.reportPass = reportPass;
    }

    /**
     * Returns the measurer's skipped flag, which callers OR into their change flag; the widget's
     * width, height, baseline flag and baseline distance are overwritten from the record either
     * way.
     */
    private boolean measureWidget(BoundsMeasurer boundsMeasurer, Widget widget, int pass) {
        measureBehavior.horizontalBehavior = widget.getHorizontalBehavior();
        measureBehavior.verticalBehavior = widget.getVerticalBehavior();
        measureBehavior.measuredWidth = widget.getWidth();
        measureBehavior.measuredHeight = widget.getHeight();
        MeasureBehavior behavior = measureBehavior;
        behavior.skipped = false;
        behavior.pass = pass;
        boolean isHorizontalMatchConstraints = behavior.horizontalBehavior == SizeBehavior.MATCH_CONSTRAINT;
        boolean isVerticalMatchConstraints = behavior.verticalBehavior == SizeBehavior.MATCH_CONSTRAINT;
        // Both flags test the same dimensionRatio. An axis is shown to the measurer as FIXED only
        // when it is MATCH_CONSTRAINT, the ratio is positive and that axis's resolvedMatchDefaults
        // entry is 4. Example: width MATCH_CONSTRAINT, ratio 1.5, resolvedMatchDefaults[0] == 4
        // gives horizontalBehavior FIXED, with measuredWidth still the current width.
        boolean horizontalDimensionFixed = isHorizontalMatchConstraints
            && widget.dimensionRatio > 0;
        boolean verticalDimensionFixed = isVerticalMatchConstraints
            && widget.dimensionRatio > 0;
        if (horizontalDimensionFixed && widget.resolvedMatchDefaults[0] == 4) {
            behavior.horizontalBehavior = SizeBehavior.FIXED;
        }
        if (verticalDimensionFixed && widget.resolvedMatchDefaults[1] == 4) {
            behavior.verticalBehavior = SizeBehavior.FIXED;
        }

        // The record was seeded with the widget's current size, so a measurer that leaves the size
        // fields alone keeps that size.
        boundsMeasurer.measure(widget, behavior);

        widget.setWidth(measureBehavior.measuredWidth);
        widget.setHeight(measureBehavior.measuredHeight);
        widget.setHasBaseline(measureBehavior.measuredHasBaseline);
        widget.setBaselineDistance(measureBehavior.measuredBaseline);
        behavior = measureBehavior;
        behavior.pass = MeasureBehavior.UNSET;
        return behavior.skipped;
    }

    /**
     * Guides, barriers, widgets in a virtual layout and, when optimizeFor(64) holds, widgets whose
     * horizontal and vertical runs both have resolved dimensions are passed over before any
     * behavior check.
     */
    private void measurePass(WidgetContainer container) {
        int count = container.children.size();
        boolean inWrapOptimization = container.optimizeFor(64);
        BoundsMeasurer measurer = container.getMeasurer();
        for (int i = 0; i < count; i++) {
            Widget widget = container.children.get(i);
            if (widget instanceof GuideWidget) {
                continue;
            }
            if (widget instanceof BarrierWidget) {
                continue;
            }
            if (widget.isInVirtualLayout()) {
                continue;
            }
            if (inWrapOptimization) {
                WidgetRun opta = widget.horizontalRun;
                if (opta != null) {
                    WidgetRun optb = widget.verticalRun;
                    if (optb != null) {
                        if (opta.dimension.resolved && optb.dimension.resolved) {
                            continue;
                        }
                    }
                }
            }
            SizeBehavior horizontalBehavior = widget.getBehavior(0);
            SizeBehavior verticalBehavior = widget.getBehavior(1);

            // When measured is true the widget is not measured. It starts true only for
            // MATCH_CONSTRAINT on both axes with neither match default 1. Example: both axes
            // MATCH_CONSTRAINT with defaults 0 and 0 is skipped, while a WRAP_CONTENT widget
            // starts false and is measured, since no test below applies to it.
            boolean measured = (horizontalBehavior == SizeBehavior.MATCH_CONSTRAINT)
                && (widget.matchDefaultWidth != 1)
                && (verticalBehavior == SizeBehavior.MATCH_CONSTRAINT)
                && (widget.matchDefaultHeight != 1);
            if (!measured) {
                // With optimizeFor(1) and a non-LayoutWidget, a widget is also skipped when a
                // MATCH_CONSTRAINT axis has match default 0, the other axis is not
                // MATCH_CONSTRAINT and the widget is not in a horizontal chain (both tests check
                // the horizontal chain), or when any MATCH_CONSTRAINT axis comes with a positive
                // dimensionRatio. Example: width MATCH_CONSTRAINT with default 0, height
                // WRAP_CONTENT, no chain: skipped.
                if (container.optimizeFor(1) && !(widget instanceof LayoutWidget)) {
                    if (horizontalBehavior == SizeBehavior.MATCH_CONSTRAINT) {
                        if ((widget.matchDefaultWidth == 0) && (verticalBehavior != SizeBehavior.MATCH_CONSTRAINT && !widget.isInHorizontalChain())) {
                            measured = true;
                        }
                    }
                    if (verticalBehavior == SizeBehavior.MATCH_CONSTRAINT) {
                        if ((widget.matchDefaultHeight == 0) && (horizontalBehavior != SizeBehavior.MATCH_CONSTRAINT && !widget.isInHorizontalChain())) {
                            measured = true;
                        }
                    }
                    if (horizontalBehavior == SizeBehavior.MATCH_CONSTRAINT
                        || verticalBehavior == SizeBehavior.MATCH_CONSTRAINT) {
                        if (widget.dimensionRatio > 0) {
                            measured = true;
                        }
                    }
                }
            }
            if (!measured) {
                measureWidget(measurer, widget, MeasureBehavior.UNSET);
            }
        }
        measurer.finish();
    }

    /**
     * measureChildren passes its entry width and height as optimizationLevel and passLevel, so
     * this sets the container back to that size with its minimums cleared, restores the saved
     * minimums, then tags reportPass with the pass number and lays it out.
     */
    private void logPass(WidgetContainer container, String step, int pass, int optimizationLevel, int passLevel) {
        int originalWidth = container.getMinWidth();
        int originalHeight = container.getMinHeight();
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(optimizationLevel);
        container.setHeight(passLevel);
        container.setMinWidth(originalWidth);
        container.setMinHeight(originalHeight);
        reportPass.setPass(pass);
        reportPass.layout();
    }

    /**
     * Returns 0 on every path; the work is the side effect on widget sizes and the layouts run
     * through logPass.
     */
    public long measureChildren(WidgetContainer container, int optimizationLevel,
        int paddingX, int paddingY, int widthSpecMode, int widthSpecSize, int heightSpecMode,
        int heightSpecSize, int lastMeasureWidth, int lastMeasureHeight) {
        BoundsMeasurer measurer = container.getMeasurer();
        int widgetsCount = container.children.size();
        int startingWidth = container.getWidth();
        int startingHeight = container.getHeight();

        boolean optimizeDirect = Optimizer.isEnabled(optimizationLevel, 128);
        boolean optimiseDimensions = optimizeDirect
            || Optimizer.isEnabled(optimizationLevel, 64);
        // Any LayoutWidget child, or any child in a horizontal or vertical chain, turns the
        // run-based shortcut off for the whole container.
        if (optimiseDimensions) {
            for (int i = 0; i < widgetsCount; i++) {
                Widget widget = container.children.get(i);
                SizeBehavior horizontalBehavior = widget.getHorizontalBehavior();
                SizeBehavior verticalBehavior = widget.getVerticalBehavior();
                boolean horizontalValues = horizontalBehavior == SizeBehavior.MATCH_CONSTRAINT;
                boolean verticalValues = verticalBehavior == SizeBehavior.MATCH_CONSTRAINT;
                boolean horizontalGreater = horizontalValues
                    && verticalValues
                    && (widget.getDimensionRatio() > 0);
                if (widget.isInHorizontalChain() && horizontalGreater
                    || widget.isInVerticalChain() && horizontalGreater
                    || widget instanceof LayoutWidget
                    || widget.isInHorizontalChain()
                    || widget.isInVerticalChain()) {
                    optimiseDimensions = false;
                    break;
                }
            }
        }
        if (optimiseDimensions) {
            boolean measure = SolverOptions.MEASURE;
        }
        // 1073741824 is MeasureSpec.EXACTLY
        boolean canOptimize = optimiseDimensions
            && ((widthSpecMode == 1073741824 && heightSpecMode == 1073741824) || optimizeDirect);
        int optimizableDimensions = 0;
        boolean didSolverPass;

        // Each exact axis is clamped to min(max size, spec size), and the graph is invalidated
        // only when that changes the size. Example: max width 1000, spec width 720, current width
        // 800 gives width 720 and one invalidation.
        if (canOptimize) {
            int minWidth = Math.min(container.getMaxWidth(), widthSpecSize);
            int minHeight = Math.min(container.getMaxHeight(), heightSpecSize);
            if (widthSpecMode == 1073741824 && container.getWidth() != minWidth) {
                container.setWidth(minWidth);
                container.invalidateGraph();
            }
            if (heightSpecMode == 1073741824 && container.getHeight() != minHeight) {
                container.setHeight(minHeight);
                container.invalidateGraph();
            }
            // Both axes exact: one directMeasure resolves both and counts 2. Otherwise setup runs,
            // then one oriented measure per exact axis, 0 horizontal and 1 vertical; the
            // non-short-circuit & still runs each oriented call after an earlier step returned
            // false.
            if (widthSpecMode == 1073741824 && heightSpecMode == 1073741824) {
                didSolverPass = container.directMeasure(optimizeDirect);
                optimizableDimensions = 2;
            } else {
                didSolverPass = container.directMeasureSetup(optimizeDirect);
                if (widthSpecMode == 1073741824) {
                    didSolverPass = didSolverPass & container
                        .directMeasureWithOrientation(optimizeDirect, 0);
                    optimizableDimensions++;
                }
                if (heightSpecMode == 1073741824) {
                    didSolverPass = didSolverPass & container
                        .directMeasureWithOrientation(optimizeDirect, 1);
                    optimizableDimensions++;
                }
            }
            if (didSolverPass) {
                container.updateFromRuns(widthSpecMode == 1073741824,
                    heightSpecMode == 1073741824);
            }
        } else {
            didSolverPass = false;
        }
        // The widget-by-widget path runs unless direct measuring succeeded on both axes. Example:
        // exact width, inexact height, flag 128 set: optimizableDimensions is 1, so the passes
        // below still run after updateFromRuns.
        if (!didSolverPass || optimizableDimensions != 2) {
            int startingOptimization = container.getOptimizationLevel();
            if (widgetsCount > 0) {
                measurePass(container);
            }
            collectMatchConstraints(container);
            int matchConstraintCount = matchConstraintWidgets.size();
            if (widgetsCount > 0) {
                logPass(container, "First pass",
                    0, startingWidth, startingHeight);
            }
            if (matchConstraintCount > 0) {
                // inWrapOptimization follows the container's horizontal WRAP_CONTENT and
                // horizontalRestraint its vertical WRAP_CONTENT; each gates growth of bestRight or
                // bestBottom, which start at the larger of the container's size and reportPass's
                // minimum.
                boolean inWrapOptimization = container.getHorizontalBehavior() == SizeBehavior.WRAP_CONTENT;
                boolean horizontalRestraint = container.getVerticalBehavior() == SizeBehavior.WRAP_CONTENT;
                int bestRight = Math.max(container.getWidth(), reportPass.getMinWidth());
                int bestBottom =
                    Math.max(container.getHeight(), reportPass.getMinHeight());
                boolean measurementChanged = false;
                // LayoutWidgets among the MATCH_CONSTRAINT children are measured once here with
                // PASS_WRAP; a size change, a skipped answer or needSolverPass marks the
                // measurement as changed.
                for (int i = 0; i < matchConstraintCount; i++) {
                    Widget widget = matchConstraintWidgets.get(i);
                    if (widget instanceof LayoutWidget) {
                        int preWidth = widget.getWidth();
                        int preHeight = widget.getHeight();
                        measurementChanged |= measureWidget(measurer, widget,
                            MeasureBehavior.PASS_WRAP);
                        int postWidth = widget.getWidth();
                        int postHeight = widget.getHeight();
                        if (postWidth != preWidth) {
                            widget.setWidth(postWidth);
                            // A widget reaching past bestRight raises it to its right edge plus
                            // its right margin. Example: bestRight 300, right 320, margin 8 gives
                            // 328.
                            if (inWrapOptimization && widget.getRight() > bestRight) {
                                int val = widget.getRight() + widget
                                    .getAnchor(Anchor.Side.RIGHT).getMargin();
                                bestRight = Math.max(bestRight, val);
                            }
                            measurementChanged = true;
                        }
                        if (postHeight != preHeight) {
                            widget.setHeight(postHeight);
                            if (horizontalRestraint && widget.getBottom() > bestBottom) {
                                int val = widget.getBottom() + widget
                                    .getAnchor(Anchor.Side.BOTTOM).getMargin();
                                bestBottom = Math.max(bestBottom, val);
                            }
                            measurementChanged = true;
                        }
                        measurementChanged |= ((LayoutWidget) widget).needSolverPass();
                    }
                }
                // At most two traversals, the first with PASS_WRAP and the second with
                // PASS_INTERMEDIATE. A change left over from the LayoutWidget loop counts toward
                // the first traversal.
                for (int traversalNumber = 0; traversalNumber < 2; traversalNumber++) {
                    for (int i = 0; i < matchConstraintCount; i++) {
                        Widget widget = matchConstraintWidgets.get(i);
                        // Passed over here: helpers that are not LayoutWidgets, guides, widgets
                        // with visibility 8, widgets whose runs resolved both dimensions when the
                        // direct path was tried, and LayoutWidgets, already measured above.
                        if ((widget instanceof HelperWidget) && !(widget instanceof LayoutWidget)) {
                            continue;
                        }
                        if (widget instanceof GuideWidget) {
                            continue;
                        }
                        if (widget.getVisibility() == 8) {
                            continue;
                        }
                        if (canOptimize
                            && widget.horizontalRun.dimension.resolved
                            && widget.verticalRun.dimension.resolved) {
                            continue;
                        }
                        if (widget instanceof LayoutWidget) {
                            continue;
                        }
                        int preWidth = widget.getWidth();
                        int preHeight = widget.getHeight();
                        int preBaseline = widget.getBaselineDistance();
                        int pass = MeasureBehavior.PASS_WRAP;
                        if (traversalNumber == 1) {
                            pass = MeasureBehavior.PASS_INTERMEDIATE;
                        }
                        measurementChanged |= measureWidget(measurer, widget, pass);
                        int postWidth = widget.getWidth();
                        int postHeight = widget.getHeight();
                        if (postWidth != preWidth) {
                            widget.setWidth(postWidth);
                            if (inWrapOptimization && widget.getRight() > bestRight) {
                                int val = widget.getRight() + widget
                                    .getAnchor(Anchor.Side.RIGHT).getMargin();
                                bestRight = Math.max(bestRight, val);
                            }
                            measurementChanged = true;
                        }
                        if (postHeight != preHeight) {
                            widget.setHeight(postHeight);
                            if (horizontalRestraint && widget.getBottom() > bestBottom) {
                                int val = widget.getBottom() + widget
                                    .getAnchor(Anchor.Side.BOTTOM).getMargin();
                                bestBottom = Math.max(bestBottom, val);
                            }
                            measurementChanged = true;
                        }
                        // A baseline move counts as a change only when the widget reports a
                        // baseline after measuring.
                        if (widget.hasBaseline()) {
                            int postBaseline = widget.getBaselineDistance();
                            if (preBaseline != postBaseline) {
                                measurementChanged = true;
                            }
                        }
                    }
                    // A changed traversal lays out again with pass 1 or 2 and clears the flag; an
                    // unchanged one ends the loop, so at most two intermediate layouts follow the
                    // first.
                    if (measurementChanged) {
                        logPass(container, "intermediate pass",
                            traversalNumber + 1, startingWidth, startingHeight);
                        measurementChanged = false;
                    } else {
                        break;
                    }
                }
            }
            container.setOptimizationLevel(startingOptimization);
        }
        return 0;
    }

    /**
     * Replaces the list with each child that is MATCH_CONSTRAINT on at least one axis, in child
     * order, then invalidates the container's graph; measureChildren calls it even when the
     * container has no children.
     */
    public void collectMatchConstraints(WidgetContainer container) {
        matchConstraintWidgets.clear();
        int count = container.children.size();
        for (int i = 0; i < count; i++) {
            Widget widget = container.children.get(i);
            SizeBehavior horizontal = widget.getHorizontalBehavior();
            SizeBehavior vertical = widget.getVerticalBehavior();
            if ((horizontal == SizeBehavior.MATCH_CONSTRAINT)
                || (vertical == SizeBehavior.MATCH_CONSTRAINT)) {
                matchConstraintWidgets.add(widget);
            }
        }
        container.invalidateGraph();
    }
}
