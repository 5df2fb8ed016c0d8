/*
 * Captures the arguments of PagerIndicators.pagerIndicatorsWithDefaults and, on each invoke, calls
 * it once with the stored values and the two invoke arguments, returning its result. The size,
 * spacing, radius and scale floats and pageCount are forwarded unchanged, and this class applies
 * no range checks to them.
 */
package app.ui.components;

import J.A_2;

import Ob.n_2;

import Y.l_2;

import androidx.compose.ui.e_2;

public final class ProgressRingSlot implements n_2 {

    public final e_2 modifier;
    public final int pageCount;
    /**
     * Held by reference, so the indicator call sees the object's contents as they are at call time
     * rather than a snapshot from construction.
     */
    public final A_2 pagerState;
    public final float dotSize;
    public final float activeDotSize;
    public final float spacing;
    public final long activeColor;
    public final long inactiveColor;
    public final float cornerRadius;
    public final float minScale;
    public final float maxScale;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ProgressRingSlot(e_2 modifier, int pageCount, A_2 pagerState, float dotSize, float activeDotSize, float spacing, long activeColor, long inactiveColor, float cornerRadius, float minScale, float maxScale, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.pageCount = pageCount;
        this.pagerState = pagerState;
        this.dotSize = dotSize;
        this.activeDotSize = activeDotSize;
        this.spacing = spacing;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.cornerRadius = cornerRadius;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * composer is cast to l_2 and flags to Integer before the call; either cast throws on a
     * mismatched type.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return PagerIndicators.pagerIndicatorsWithDefaults(this.modifier, this.pageCount, this.pagerState, this.dotSize, this.activeDotSize, this.spacing, this.activeColor, this.inactiveColor, this.cornerRadius, this.minScale, this.maxScale, this.changed, this.changed1, this.defaults, (l_2) composer, (Integer) flags);
    }
}
