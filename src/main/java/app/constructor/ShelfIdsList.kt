/*
 * Holds a shelf's id, title, product ids, optional sort and the ids to sort first. EMPTY gives
 * blank strings, empty lists and no sort.
 */
package app.constructor

import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductIdSort

data class ShelfIdsList(
    val id: String,
    val shelfIds: List<Int>,
    val title: String,
    val sort: ConstructorPageShelfOfProductIdSort?,
    val sortFirstIds: List<Int>
) {
    companion object {
        val EMPTY = ShelfIdsList("", emptyList(), "", null, emptyList())
    }
}
