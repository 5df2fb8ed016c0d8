/*
 * Sealed base type for the entries of the want-to-read lists.
 */
package app.wanttoread2

import ru.cynetro.chitaigorod.data.model.Similarable

public sealed class WantToReadItem : Similarable<WantToReadItem> {
}
