/*
 * Sealed root for list rows that compare by identity and content.
 */
package adapter.items

import ru.cynetro.chitaigorod.data.model.Similarable

sealed class ListItem : Similarable<ListItem>
