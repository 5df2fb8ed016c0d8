// Stand-in for the EMVCo 3DS SDK UI customization API (package `customization` as the vendored
// 3DS SDK in ru/lorvimex/tds/sdk/ui/customization names it; no registry serves it): the interfaces
// its Sdk*Customization classes implement, with the members they override or call.
package customization

/** One style per widget; buttons are keyed by [ButtonType]. */
interface UiCustomization {
    enum class ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }
}

/** Customization: the text style every widget has. */
interface TextCustomization {
    fun getTextColor(): String?
    fun getTextFontName(): String?
    fun getTextFontSize(): Int
    fun setTextColor(textColor: String?)
    fun setTextFontName(textFontName: String?)
    fun setTextFontSize(textFontSize: Int)
}

interface ButtonCustomization : TextCustomization {
    fun setBackgroundColor(backgroundColor: String?)
    fun setCornerRadius(cornerRadius: Int)
}

interface ToolbarCustomization : TextCustomization {
    fun getBackgroundColor(): String?
    fun getButtonText(): String?
    fun getHeaderText(): String?
}

interface LabelCustomization : TextCustomization

interface TextBoxCustomization : TextCustomization

/** Thrown for a style value the SDK rejects (e.g. a bad colour string). */
class InvalidCustomizationException(message: String) : RuntimeException(message)
