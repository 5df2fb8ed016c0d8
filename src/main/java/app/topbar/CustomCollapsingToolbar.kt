/*
 * Builds a collapsing top bar composable and the scroll helpers that drive it. CollapsingToolbar
 * turns the scroll state's collapsedFraction into a title scale and a fraction for
 * CollapsingToolbarMeasurePolicy. It tags its slots with the layoutIds that policy searches for,
 * and it animates a shadow once content has scrolled under the bar. The state is kept with
 * rememberSaveable, and its heightOffsetLimit is later set by the measure policy. snapToolbar and
 * flingToolbar move heightOffset with a spring or a decay animation, and lerp supplies the linear
 * interpolation used throughout.
 */
package app.topbar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs

/**
 * Height of the toolbar row; the measure policy never makes the row shorter than this and adds the
 * expanded title below it.
 */
internal val MinToolbarHeight = 56.dp
internal val TitleHorizontalPadding = 16.dp
/**
 * Gap between the navigation icon and the title or central content; the measure policy also adds
 * the actions width to it on the right.
 */
internal val ExpandedTitlePadding = 8.dp
internal val TitleSpacing = 8.dp
internal val ExpandedFontSize = 28.sp
/**
 * Used only as the default shadow elevation of CollapsingToolbar.
 */
private val TitlePaddingStart = 4.dp
/**
 * Horizontal inset of the navigation icon and the actions in the measure policy.
 */
internal val TitlePaddingTop = 4.dp

/**
 * navigationIcon defaults to an empty lambda rather than null, so a navigationIcon box is laid out
 * unless null is passed explicitly.
 */
@Composable
fun CollapsingToolbar(
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = {},
    actions: (@Composable RowScope.() -> Unit)? = null,
    centralContent: (@Composable () -> Unit)? = null,
    expandedTitleContent: (@Composable () -> Unit)? = null,
    additionalContent: (@Composable () -> Unit)? = null,
    background: (@Composable (Dp) -> Unit)? = null,
    title: CollapsingToolbarTitle? = null,
    expandedTitleTopPadding: Dp = 0.dp,
    scrollBehavior: CollapsingToolbarScrollBehavior? = null,
    elevation: Dp = TitlePaddingStart
) {
    // isTitleGone is the collapse fraction fed to layout. It is the live collapsedFraction when
    // the bar can collapse, 0 when central content keeps the title expanded, and 1 with no scroll
    // behavior, which shows only the collapsed layout.
    val isTitleGone = if (scrollBehavior != null && centralContent == null) {
        scrollBehavior.state.collapsedFraction
    } else if (scrollBehavior != null && centralContent != null) {
        0f
    } else {
        1f
    }
    // Ratio between the collapsed font size and the expanded title font size
    val titleHeight = if (title != null) {
        // Example: a 35 sp expanded style gives 28 / 35 = 0.8, so the titles shrink to 80% when
        // fully collapsed; a 28 sp style gives 1 and no scaling.
        ExpandedFontSize.value / title.expandedTextStyle.fontSize.value
    } else {
        1f
    }
    val titleScale = lerp(1f, titleHeight, isTitleGone)

    // The shadow appears only with a scroll behavior, either when the bar is fully collapsed and
    // contentOffset is at or below 0, or when central content is shown and contentOffset is under
    // -1. Otherwise it animates back to 0 dp.
    val elevationState = animateDpAsState(
        targetValue = if (
            scrollBehavior != null &&
            ((scrollBehavior.state.contentOffset <= 0f && isTitleGone == 1f) ||
                (scrollBehavior.state.contentOffset < -1f && centralContent != null))
        ) {
            elevation
        } else {
            0.dp
        }
    )
    val localDensity = LocalDensity.current
    // Height of the laid-out bar, handed to the background slot; it is set from
    // onGloballyPositioned, so the background sees the size from the last layout pass.
    var topAppBarHeightDp by remember { mutableStateOf(0.dp) }

    Surface(
        modifier = modifier.background(Color.Transparent),
        color = Color.Transparent,
        shadowElevation = elevationState.value
    ) {
        Box(
            modifier = Modifier.heightIn(min = MinToolbarHeight)
        ) {
            // Invoked before Layout inside the Box, so the background draws under the toolbar
            // contents.
            background?.invoke(topAppBarHeightDp)

            // A new measure policy is built on each recomposition and carries the current
            // isTitleGone and scale ratio, so a change in collapsedFraction reaches measurement
            // through it.
            Layout(
                content = {
                    if (title != null) {
                        // Expanded title
                        Column(
                            modifier = Modifier
                                .layoutId("expandedTitle")
                                .wrapContentHeight(Alignment.Top)
                                .graphicsLayer(
                                    scaleX = titleScale,
                                    scaleY = titleScale,
                                    transformOrigin = TransformOrigin(0f, 0f)
                                )
                                .background(Color.Transparent)
                        ) {
                            Text(
                                text = title.titleText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = expandedTitleTopPadding),
                                color = title.expandedFontColor,
                                style = title.expandedTextStyle
                            )
                            // Extra expanded content is measured as part of the expanded title, so
                            // its height adds to the collapse distance and it fades and scales
                            // with the title.
                            expandedTitleContent?.invoke()
                        }

                        // Collapsed title
                        Text(
                            text = title.titleText,
                            modifier = Modifier
                                .layoutId("collapsedTitle")
                                .wrapContentHeight(Alignment.Top)
                                .graphicsLayer(
                                    scaleX = titleScale,
                                    scaleY = titleScale,
                                    transformOrigin = TransformOrigin(0f, 0f)
                                )
                                .background(Color.Transparent)
                                .padding(horizontal = 16.dp),
                            color = title.collapsedFontColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = title.collapsedTextStyle
                        )
                    }

                    if (navigationIcon != null) {
                        // These layoutId strings must match the ones the measure policy searches
                        // for; a slot whose id does not match is composed but never placed.
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .layoutId("navigationIcon")
                                .background(Color.Transparent)
                        ) {
                            navigationIcon()
                        }
                    }

                    if (actions != null) {
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .layoutId("actions")
                                .background(Color.Transparent)
                        ) {
                            actions()
                        }
                    }

                    if (centralContent != null) {
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .layoutId("centralContent")
                                .background(Color.Transparent)
                        ) {
                            centralContent()
                        }
                    }

                    if (additionalContent != null) {
                        // fillMaxWidth lets additional content span the bar; the policy measures
                        // it with the full incoming constraints and places it at x 0.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .layoutId("additionalContent")
                                .background(Color.Transparent)
                        ) {
                            additionalContent()
                        }
                    }
                },
                modifier = Modifier.then(
                    Modifier
                        .statusBarsPadding()
                        .heightIn(min = MinToolbarHeight)
                        .background(Color.Transparent)
                        .onGloballyPositioned { coordinates ->
                            val heightDp = with(localDensity) { coordinates.size.height.toDp() }
                            // Skipping equal values avoids a state write, and with it a
                            // recomposition, on every layout pass.
                            if (heightDp != topAppBarHeightDp) {
                                topAppBarHeightDp = heightDp
                            }
                        }
                ),
                measurePolicy = CollapsingToolbarMeasurePolicy(
                    titleHeight,
                    scrollBehavior,
                    centralContent,
                    isTitleGone
                )
            )
        }
    }
}

/**
 * Pairs a saved toolbar state, whose limit starts at -Float.MAX_VALUE until the measure policy
 * writes the real one, with the spline decay used for flings.
 */
@Composable
fun collapsingToolbarScrollBehavior(): CollapsingToolbarScrollBehavior =
    CollapsingToolbarScrollBehavior(
        rememberCollapsingToolbarState(-Float.MAX_VALUE),
        rememberSplineBasedDecay()
    )

/**
 * rememberSaveable with CollapsingToolbarState.Saver keeps the offsets across configuration
 * changes; the initial arguments apply only when nothing has been saved.
 */
@Composable
fun rememberCollapsingToolbarState(
    initialHeightOffsetLimit: Float = -Float.MAX_VALUE,
    initialHeightOffset: Float = 0f,
    initialContentOffset: Float = 0f
): CollapsingToolbarState = rememberSaveable(saver = CollapsingToolbarState.Saver) {
    CollapsingToolbarState(
        initialHeightOffsetLimit,
        initialHeightOffset,
        initialContentOffset
    )
}

internal suspend fun snapToolbar(state: CollapsingToolbarState) {
    // Settle a partially collapsed toolbar to the nearest end state
    if (state.heightOffset < 0f && state.heightOffset > state.heightOffsetLimit) {
        // Runs only when heightOffset lies strictly between 0 (expanded) and the limit. Below a
        // collapsedFraction of 0.5 it springs back to 0, otherwise to heightOffsetLimit. Each
        // frame writes the animated value into heightOffset, so the layout follows.
        AnimationState(initialValue = state.heightOffset).animateTo(
            targetValue = if (state.collapsedFraction < 0.5f) 0f else state.heightOffsetLimit,
            animationSpec = spring(stiffness = 400f)
        ) { state.heightOffset = value }
    }
}

internal suspend fun flingToolbar(
    state: CollapsingToolbarState,
    initialVelocity: Float,
    flingAnimationSpec: DecayAnimationSpec<Float>?
): Velocity {
    // If no animation runs (no spec, or a speed of 1 px/s or less), the whole initial velocity is
    // returned unchanged.
    var remainingVelocity = initialVelocity
    if (flingAnimationSpec != null && abs(initialVelocity) > 1f) {
        var lastValue = 0f
        AnimationState(
            initialValue = 0f,
            initialVelocity = initialVelocity
        ).animateDecay(flingAnimationSpec) {
            // The decay starts at 0, so value is the total distance so far and delta is the step
            // since the last frame.
            val delta = value - lastValue
            val initialHeightOffset = state.heightOffset
            state.heightOffset = initialHeightOffset + delta
            // consumed is the change heightOffset actually took, which can be less than delta if
            // the state limits the write; the check below compares the two with a 0.5 px
            // tolerance.
            val consumed = abs(initialHeightOffset - state.heightOffset)
            lastValue = value
            // This tracks the decay's velocity at the latest frame, so after a cancel it holds the
            // speed the bar did not absorb.
            remainingVelocity = this.velocity
            // Stop once the toolbar can no longer absorb the fling
            if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
        }
    }
    // Only the vertical axis is reported; x is always 0.
    return Velocity(0f, remainingVelocity)
}

/**
 * Plain linear interpolation with no clamping: lerp(104f, 112f, 0.5f) is 108f, and fractions
 * outside 0..1 extrapolate.
 */
internal fun lerp(start: Float, stop: Float, fraction: Float): Float = start + fraction * (stop - start)
