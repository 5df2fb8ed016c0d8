/*
 * Groups the spacing and size values of an invoice screen into one read-only holder. Every value
 * has a default except the four image values, which each caller must pass. It is a plain class
 * rather than a data class, so equality, hashing and the string form are written by hand and must
 * each list every constructor property. A property added to the constructor but left out of equals
 * would let two differing instances compare equal.
 */
package briroren.invoice

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * All 23 properties are Dp values fixed at construction. Omitted arguments fall back to the values
 * written here; for example commonHorizontalPadding becomes 16.dp and checkBtnHeight becomes
 * 48.dp.
 */
class InvoiceDimensions(

  /* common settings */
  val commonHorizontalPadding: Dp = 16.dp,
  val minPaddingToCheckBtn: Dp    = 20.dp,

  /* image */
  val paddingFromImageToNumberSection: Dp,
  val paddingFromNumberSectionToDateSection: Dp,
  val imageHeight: Dp,
  val imageWidth: Dp,
  val imageTopPadding: Dp      = 48.dp,

  /* number section settings */
  val numberSecondTextPaddingTop: Dp = 12.dp,
  val numberFieldPaddingTop: Dp = 8.dp,
  val numberFieldHeight: Dp = 48.dp,
  val numberFieldTextPadding: Dp = 12.dp,

  /* date picker settings */
  val dateSecondTextPaddingTop : Dp  = 12.dp,
  val dateFieldPaddingTop: Dp   = 8.dp,
  val dateFieldWidth: Dp        = 132.dp,
  val dateFieldHeight: Dp       = 48.dp,
  val dateFieldTextPadding: Dp  = 12.dp,

  /* button settings */
  val checkBtnBottomPadding: Dp         = 16.dp,
  val checkBtnHeight: Dp                = 48.dp,
  val checkBtnContentPaddingHorizontal: Dp = 24.dp,
  val checkBtnContentPaddingVertical: Dp   = 14.dp,

  /* close button settings */
  val closeBtnPaddingTop: Dp    = 32.dp,
  val closeBtnPaddingEnd: Dp    = 8.dp,
  val closeBtnIconPadding: Dp   = 8.dp,
  
) {
    /**
     * Compares all 23 properties in constructor order and returns false at the first one that
     * differs. The two Dp values compare by their numeric amount, so 32.dp - 4.dp equals 28.dp.
     */
    override fun equals(other: Any?): Boolean {
        // An instance compared with itself returns true at once, without reading any property.
        if (this === other) return true
        // A null argument fails this is-check, so null never equals an instance, and neither does
        // any object of another type.
        if (other !is InvoiceDimensions) return false
        if (commonHorizontalPadding != other.commonHorizontalPadding) return false
        if (minPaddingToCheckBtn != other.minPaddingToCheckBtn) return false
        if (paddingFromImageToNumberSection != other.paddingFromImageToNumberSection) return false
        if (paddingFromNumberSectionToDateSection != other.paddingFromNumberSectionToDateSection) return false
        if (imageHeight != other.imageHeight) return false
        if (imageWidth != other.imageWidth) return false
        if (imageTopPadding != other.imageTopPadding) return false
        if (numberSecondTextPaddingTop != other.numberSecondTextPaddingTop) return false
        if (numberFieldPaddingTop != other.numberFieldPaddingTop) return false
        if (numberFieldHeight != other.numberFieldHeight) return false
        if (numberFieldTextPadding != other.numberFieldTextPadding) return false
        if (dateSecondTextPaddingTop != other.dateSecondTextPaddingTop) return false
        if (dateFieldPaddingTop != other.dateFieldPaddingTop) return false
        if (dateFieldWidth != other.dateFieldWidth) return false
        if (dateFieldHeight != other.dateFieldHeight) return false
        if (dateFieldTextPadding != other.dateFieldTextPadding) return false
        if (checkBtnBottomPadding != other.checkBtnBottomPadding) return false
        if (checkBtnHeight != other.checkBtnHeight) return false
        if (checkBtnContentPaddingHorizontal != other.checkBtnContentPaddingHorizontal) return false
        if (checkBtnContentPaddingVertical != other.checkBtnContentPaddingVertical) return false
        if (closeBtnPaddingTop != other.closeBtnPaddingTop) return false
        if (closeBtnPaddingEnd != other.closeBtnPaddingEnd) return false
        if (closeBtnIconPadding != other.closeBtnIconPadding) return false
        return true
    }

    /**
     * Mixes in each property's hash in the same order that equals checks them, so any two
     * instances that equals accepts produce the same hash. A new property must therefore be added
     * here and in equals together, or hash-based collections will misbehave.
     */
    override fun hashCode(): Int {
        // The first property's hash is the seed. Each later step computes 31 * result + nextHash,
        // and Int overflow simply wraps around, which does no harm to a hash value.
        var result = commonHorizontalPadding.hashCode()
        result = 31 * result + minPaddingToCheckBtn.hashCode()
        result = 31 * result + paddingFromImageToNumberSection.hashCode()
        result = 31 * result + paddingFromNumberSectionToDateSection.hashCode()
        result = 31 * result + imageHeight.hashCode()
        result = 31 * result + imageWidth.hashCode()
        result = 31 * result + imageTopPadding.hashCode()
        result = 31 * result + numberSecondTextPaddingTop.hashCode()
        result = 31 * result + numberFieldPaddingTop.hashCode()
        result = 31 * result + numberFieldHeight.hashCode()
        result = 31 * result + numberFieldTextPadding.hashCode()
        result = 31 * result + dateSecondTextPaddingTop.hashCode()
        result = 31 * result + dateFieldPaddingTop.hashCode()
        result = 31 * result + dateFieldWidth.hashCode()
        result = 31 * result + dateFieldHeight.hashCode()
        result = 31 * result + dateFieldTextPadding.hashCode()
        result = 31 * result + checkBtnBottomPadding.hashCode()
        result = 31 * result + checkBtnHeight.hashCode()
        result = 31 * result + checkBtnContentPaddingHorizontal.hashCode()
        result = 31 * result + checkBtnContentPaddingVertical.hashCode()
        result = 31 * result + closeBtnPaddingTop.hashCode()
        result = 31 * result + closeBtnPaddingEnd.hashCode()
        result = 31 * result + closeBtnIconPadding.hashCode()
        return result
    }

    /**
     * Lists every property. The printed label is BriroRenInvoiceDimensions, not the class name,
     * so log searches must use that label.
     */
    override fun toString(): String {
        // Entries follow constructor order, the same order used by equals and hashCode, so a
        // missing property is easy to spot by comparing the three lists.
        return "BriroRenInvoiceDimensions(commonHorizontalPadding=$commonHorizontalPadding, "+
            "minPaddingToCheckBtn=$minPaddingToCheckBtn, "+
            "paddingFromImageToNumberSection=$paddingFromImageToNumberSection, "+
            "paddingFromNumberSectionToDateSection=$paddingFromNumberSectionToDateSection, "+
            "imageHeight=$imageHeight, imageWidth=$imageWidth, "+
            "imageTopPadding=$imageTopPadding, numberSecondTextPaddingTop=$numberSecondTextPaddingTop, "+
            "numberFieldPaddingTop=$numberFieldPaddingTop, numberFieldHeight=$numberFieldHeight, "+
            "numberFieldTextPadding=$numberFieldTextPadding, dateSecondTextPaddingTop=$dateSecondTextPaddingTop, "+
            "dateFieldPaddingTop=$dateFieldPaddingTop, dateFieldWidth=$dateFieldWidth, "+
            "dateFieldHeight=$dateFieldHeight, dateFieldTextPadding=$dateFieldTextPadding, "+
            "checkBtnBottomPadding=$checkBtnBottomPadding, checkBtnHeight=$checkBtnHeight, "+
            "checkBtnContentPaddingHorizontal=$checkBtnContentPaddingHorizontal, "+
            "checkBtnContentPaddingVertical=$checkBtnContentPaddingVertical, "+
            "closeBtnPaddingTop=$closeBtnPaddingTop, closeBtnPaddingEnd=$closeBtnPaddingEnd, "+
            "closeBtnIconPadding=$closeBtnIconPadding)"
    }
}
