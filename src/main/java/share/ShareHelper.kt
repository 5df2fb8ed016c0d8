package share

import android.content.Context
import android.content.Intent
import ru.cynetro.chitaigorod.data.model.ArticleDetailDomain
import ru.cynetro.chitaigorod.data.model.BookSeriesDetail
import ru.cynetro.chitaigorod.data.model.Product

/**
 * Opens the system share sheet for a link.
 */
class ShareHelper {

    /**
     * Shares the product's title and its page on the site; a null url shares the site root.
     */
    fun shareProduct(context: Context, product: Product) = shareTitled(context, product.title, product.url)

    /** A book series, shared like a product: its title and its page. */
    fun share(context: Context, series: BookSeriesDetail) = shareTitled(context, series.title, series.url)

    /** An article, shared like a product: its title and its page. */
    fun share(context: Context, article: ArticleDetailDomain) = shareTitled(context, article.title, article.url)

    private fun shareTitled(context: Context, title: String?, url: String?) {
        val link = "https://www.bookshop.example${url ?: ""}"
        val text = title?.let { "$it\n$link" } ?: link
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
