/*
 * Three-way mode whose ordinals are DISABLED 0, ENABLED 1, AUTO 2.
 */
package app.payment.model

enum class FeatureMode {

    DISABLED,

    ENABLED,

    AUTO
}
