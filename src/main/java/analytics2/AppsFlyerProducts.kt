/*
 * Flattens a product list into AppsFlyer event parameters. Each attribute is gathered into a
 * parallel list in input order, then joined into one comma-separated string, and the currency is
 * fixed to RUB.
 */
package analytics2

import ru.cynetro.chitaigorod.data.model.ProductStateful

fun List<ProductStateful>.toAppsFlyerParams(): Map<String, Any> = buildParams(this)

private fun buildParams(items: List<ProductStateful>): Map<String, Any> {
    val priceList = arrayListOf<Int>()
    val idList = arrayListOf<Int>()
    val nameList = arrayListOf<String>()
    val quantityList = arrayListOf<Int>()
    val categoryList = arrayListOf<String>()
    items.forEach { product ->
        priceList.add(product.entity.getPriorityPrice() / (product.entity.quantity ?: 1))
        idList.add(product.entity.id)
        nameList.add(product.entity.title ?: "")
        quantityList.add(product.entity.quantity ?: 1)
        categoryList.add(product.entity.categoryPath?.firstOrNull() ?: "")
    }
    val params = arrayListOf<Any>()
    return mapOf(
        "af_price" to priceList.joinToString(),
        "af_content_id" to idList.joinToString(),
        "af_content" to nameList.joinToString(),
        "af_currency" to "RUB",
        "af_quantity" to quantityList.joinToString(),
        "af_content_type" to categoryList.joinToString(),
    )
}
