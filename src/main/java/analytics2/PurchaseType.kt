/*
 * Lists purchase kinds, each carrying a lowercase string value.
 */
package analytics2

enum class PurchaseType(val value: String) {
    DEFAULT("default"),
    GIFT("gift"),
    CERTIFICATE("certificate"),
    PREORDER("preorder")
}
