/*
 * Declares four named color constants, with no color values attached.
 */
package app.ui.components

enum class BrandColor { RED, BRAND_BLUE, GREEN, ULTRAMARINE }
