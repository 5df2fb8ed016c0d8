package product.review

/**
 * Names four refresh phases: default, pulling down, reached threshold and refreshing.
 */
enum class RefreshState {
    Default,
    PullingDown,
    ReachedThreshold,
    Refreshing
}
