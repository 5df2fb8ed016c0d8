package graphics

/**
 * A content drawer that also receives layout-time params before drawing.
 */
interface CacheDrawModifier : ContentDrawer {
    /**
     * Called with all params which could be useful for calculation before draw.
     */
    fun applyParams(params: DrawParams)
}
