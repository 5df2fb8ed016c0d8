// Stand-in for the acquiring SDK's status-sheet texts (acquiring.StatusStrings, the SDK's own string
// resources; the SDK is not served by any registry): the paid title and its button.
package acquiring

import ru.cynetro.chitaigorod.R

object StatusStrings {
    val successTitle: Int = R.string.success_payment_status_title
    val successMainButton: Int = R.string.payment_status_sheet_ok
}
