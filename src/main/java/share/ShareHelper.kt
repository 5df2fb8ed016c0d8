package share

import android.content.Context
import android.content.Intent
import ru.cynetro.chitaigorod.data.model.Product

/**
 * Opens the system share sheet for a link.
 */
class ShareHelper {

    /**
     * Shares the product's title and its page on the site; a null url shares the site root.
     */
    fun shareProduct(context: Context, product: Product) {
        val link = "https://www.bookshop.example${product.url ?: ""}"
        val text = product.title?.let { "$it\n$link" } ?: link
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Shares a gift certificate's link as it is.
     */
    fun shareCertificateLink(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
