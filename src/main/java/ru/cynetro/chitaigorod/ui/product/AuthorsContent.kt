/*
 * Shows a product's title and, under it, a line of its authors in a Compose column. Each author
 * with both an id and a non-empty name becomes a styled span that carries the id as an "author"
 * string annotation. ClickableAnnotatedText passes a clicked string back to onAuthorClick. That
 * method looks the author up again in the same entity's authorsList and navigates through the
 * fragment to a listing filtered by that author. Authors with no id or name are left out of the
 * text, separator included.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.filter2.FilterUrlBuilder
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19Weight1
import app.typography.textStyle28Line34Spacing001Weight3
import app.ui.components.ClickableAnnotatedText
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful

internal class AuthorsContent(
    private val stateful: ProductStateful,
    private val fragment: ProductFragment,
) {

    // Opens the product list of the author whose id was stored in the clicked annotation
    private fun onAuthorClick(productStateful: ProductStateful, productFragment: ProductFragment, authorIdString: String) {
        // The id arrives as a string, so it is parsed back to Int. A non-numeric value parses to
        // null and can only match an author whose id is null, and the id check below then stops
        // any navigation.
        val author = productStateful.entity.authorsList.firstOrNull { it.id == authorIdString.toIntOrNull() }
        if (author != null) {
            val id = author.id
            if (id != null) {
                // The listing gets the author filter plus the author's full name as its title. The
                // name falls back to an empty string when it is null.
                val filter = FilterUrlBuilder.buildAuthorFilter(id)
                val fullname = author.fullname
                productFragment.navigate(AppNavDirections.libraListingAction(fullname ?: "", filter))
            }
        }
    }

    // Column with the product title followed by the comma-separated, clickable author names
    @Composable
    fun Content() {
        val productStateful = stateful
        val productFragment = fragment
        Column {
            Text(
                text = productStateful.entity.title ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle28Line34Spacing001Weight3(),
            )
            // isNullOrEmpty covers both a null and an empty list, and in either case neither the
            // spacer nor the author line is drawn.
            if (!productStateful.entity.authorsList.isNullOrEmpty()) {
                Spacer(Modifier.height(8.dp))
                // Separators use the title's base colour so that only the names stand out in
                // ultramarine.
                val separatorColor = BaseChGTheme.colorScheme.base1000
                val authorColor = BaseChGTheme.colorScheme.ultramarine500
                val annotatedString = buildAnnotatedString {
                    var hasAuthor = false
                    productStateful.entity.authorsList.forEach { productAuthor ->
                        // The separator goes before every shown author except the first, so a list of A, B, C
                        // reads "A, B, C".
                        if (hasAuthor && productAuthor.id != null && !productAuthor.fullname.isNullOrEmpty()) {
                            withStyle(SpanStyle(color = separatorColor)) {
                                append(", ")
                            }
                        }
                        // This is the same condition as the separator check, so a separator is
                        // written only when the author after it is written too: authors A, (no
                        // id), C give "A, C".
                        if (productAuthor.id != null && !productAuthor.fullname.isNullOrEmpty()) {
                            withStyle(SpanStyle(color = authorColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)) {
                                // The author id is stored as an annotation so a click can be resolved back to the author
                                pushStringAnnotation("author", productAuthor.id.toString())
                                append(productAuthor.fullname)
                                pop()
                                // This is set only after a written author, so authors skipped at
                                // the start of the list never cause a leading separator.
                                hasAuthor = true
                            }
                        }
                    }
                }
                // The click lambda receives a string, which onAuthorClick treats as an author id.
                ClickableAnnotatedText(
                    annotatedText = annotatedString,
                    style = getDefaultTypography().textStyle14Line19Weight1(),
                    onClick = { authorId: String -> onAuthorClick(productStateful, productFragment, authorId) },
                )
            }
        }
    }
}
